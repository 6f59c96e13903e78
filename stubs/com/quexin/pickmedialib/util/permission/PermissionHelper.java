package com.quexin.pickmedialib.util.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the media picker library's permission helper: with every permission granted it
 * calls onGranted() at once; else it asks Android and calls onGranted() or onDenied() with the
 * answer.
 */
public class PermissionHelper {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static void request(ComponentActivity activity, String reason, Callback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        activity.getActivityResultRegistry().register("PermissionHelper",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    if (result.isEmpty() || result.containsValue(false)) {
                        callback.onDenied();
                    } else {
                        callback.onGranted();
                    }
                }).launch(permissions);
    }
}
