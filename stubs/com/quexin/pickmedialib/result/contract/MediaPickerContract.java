package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import com.quexin.pickmedialib.model.MediaPickerResult;
import com.quexin.pickmedialib.option.MediaPickerOptions;

/**
 * Stand-in for the media picker library's contract: opens Android's own picker for the options'
 * kind of item and turns its answer into a MediaPickerResult.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerOptions, MediaPickerResult> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, MediaPickerOptions options) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(options.mimeType).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.maxCount > 1);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        boolean picked = resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null;
        return new MediaPickerResult(picked ? intent.getData().toString() : "");
    }
}
