/*
 * Edits a travel item made of a title and an image, stored as a TravelThingModel through LitePal.
 * An "id" extra selects an existing row, which is loaded into the form and later updated by id;
 * without it, saving inserts a new row. The top bar's save button checks that both title and image
 * are set, writes the row, posts a refresh event and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaPickerResult;
import com.quexin.pickmedialib.option.MediaPickerOptions;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.RefreshEvent;
import tai.mengzhu.circle.entity.TravelThingModel;

public class NoteActivity extends AdActivity {

    @BindView(R.id.addimg)
    QMUIRadiusImageView2 addimg;
    @BindView(R.id.et_title)
    TextView et_title;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Cleared only when loadNote finds an id extra; saveNote uses it to choose insert or update.
     */
    private boolean isNew = true;
    /**
     * -1 marks a new note, matching the default passed to getLongExtra.
     */
    private long noteId;
    /**
     * Starts null; TextUtils.isEmpty in saveNote treats null and empty the same, so saving is
     * refused until an image exists.
     */
    private String imagePath;
    private ActivityResultLauncher<MediaPickerOptions> launcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("旅行物品");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> onSaveClicked(v));
        loadNote();
        launcher = registerForActivityResult(new MediaPickerContract(), result -> onImagePicked(result));
        addimg.setOnClickListener(v -> onPickImageClicked(v));
    }

    private void loadNote() {
        noteId = getIntent().getLongExtra("id", -1);
        if (noteId != -1) {
            isNew = false;
            // The id is turned into a string to fill the "id=?" placeholder.
            TravelThingModel model = LitePal.where("id=?", noteId + "").findFirst(TravelThingModel.class);
            et_title.setText(model.name);
            imagePath = model.img;

            Glide.with(mActivity).load(imagePath).into(addimg);

        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        saveNote();
    }

    private void onImagePicked(MediaPickerResult result) {
        // A cancelled pick leaves the previous image and path unchanged.
        if (result.isPicked()) {
            imagePath = result.getPath();
            Glide.with(mActivity).load(imagePath).into(addimg);
        }
    }

    private void onPickImageClicked(View view) {
        MediaPickerOptions op = new MediaPickerOptions();
        op.setPictureMode();
        launcher.launch(op);
    }

    private void saveNote() {
        String title = et_title.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mActivity, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(mActivity, "请添加图片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isNew) {
            TravelThingModel dbNote = new TravelThingModel();
            dbNote.img = imagePath;
            dbNote.name = title;
            dbNote.save();
        } else {
            // The update writes only name and img, to the row keyed by noteId.
            ContentValues values = new ContentValues();
            values.put("name", title);
            values.put("img", imagePath);
            LitePal.update(TravelThingModel.class, values, noteId);
        }
        // A RefreshEvent is posted to EventBus, and a toast confirms, on both the insert and update
        // paths.
        EventBus.getDefault().post(new RefreshEvent());
        Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
