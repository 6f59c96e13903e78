/*
 * Adds or edits one Food entry. When the intent carries a "model" extra, its name and image fill
 * the form and saving updates that record; otherwise saving creates a new Food tagged with the
 * "type" extra. The image comes from a media picker that is launched after storage permission is
 * requested, and the chosen path is kept in imagePath. Saving needs both a non-empty name and a
 * non-empty image path; if either is missing, a tip dialog is shown and the screen stays open.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.model.MediaPickerResult;
import com.quexin.pickmedialib.option.MediaPickerOptions;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.Food;
import tai.mengzhu.circle.entity.RefreshEvent;

public class FoodActivity extends AdActivity {

    @BindView(R.id.addimg)
    QMUIRadiusImageView2 addimg;
    @BindView(R.id.editText2)
    EditText body;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Registered in initViews and launched from onGranted with a single-picture option.
     */
    private ActivityResultLauncher<MediaPickerOptions> launcher;
    /**
     * Null means add mode; otherwise it holds the entry passed in the "model" extra.
     */
    Food food;

    /**
     * Starts empty, so the save check fails until an image is picked or loaded from the edited
     * entry.
     */
    private String imagePath = "";
    /**
     * Copied onto a new Food only; an edited entry keeps its existing type.
     */
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        food = (Food) getIntent().getSerializableExtra("model");
        // A custom left image button closes the screen without saving.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClicked(v));
        if(food == null) {
            topBar.setTitle("添加食物");
        }else{
            topBar.setTitle("编辑食物");
            body.setText(food.name);
            Glide.with(FoodActivity.this).load(food.img).into(addimg);
            imagePath = food.img;
        }
        launcher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public void onActivityResult(MediaPickerResult result) {
                // Overwrites any earlier path, including the one loaded from the edited entry.
                imagePath = result.getPath();
                Glide.with(FoodActivity.this).load(result.getPath()).into(FoodActivity.this.addimg);
            }
        });
    }

    @OnClick({R.id.addimg, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addimg:
                PermissionHelper.request(mActivity, "需要存储权限，用于图片，文件的获取和保存，实现功能", new PermissionHelper.Callback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        // Picture mode with a max count of 1 keeps the result to a single path.
                        MediaPickerOptions options = new MediaPickerOptions();
                        options.setPictureMode();
                        options.setMaxCount(1);
                        launcher.launch(options);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.button:
                if (!body.getText().toString().isEmpty() && !imagePath.isEmpty()) {
                    if(food == null) {
                        // This local shadows the field, so the food field stays null on the add
                        // path.
                        Food food = new Food();
                        food.img = imagePath;
                        food.name = body.getText().toString();
                        food.type = type;
                        food.save();
                    }else{
                        // Only the image and name are written back before update is called with
                        // the entry's own id.
                        food.img = imagePath;
                        food.name = body.getText().toString();
                        food.update(food.id);
                    }
                    // A RefreshEvent is posted to EventBus on both the add and edit paths before the
                    // screen closes.
                    EventBus.getDefault().post(new RefreshEvent());
                    finish();
                }else{
                    showTipDialog("请先完善食物内容!");
                }
                break;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void showTipDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FoodActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        builder.show();

    }
}
