/*
 * Drives the schedule, travel-thing and food editor activities as a user would through the Ui
 * helpers, then checks the rows in the LitePal stub's SQLite tables and the lists on MainActivity.
 * Tests that save successfully then reopen the editor, either from the intent the list starts or
 * from an extra built by hand. They check that saving again updates the same row instead of adding
 * one. MainActivity is built before saving, so its lists must show the new row without being
 * rebuilt. Robolectric records started activities instead of launching them, so each one is taken
 * from the shadow's queue and built here.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.FoodActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.NoteActivity;
import tai.mengzhu.circle.activty.ScheduleActivity;
import tai.mengzhu.circle.entity.Food;
import tai.mengzhu.circle.entity.ScheduleModel;
import tai.mengzhu.circle.entity.TravelThingModel;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @Test
    public void scheduleIsStoredListedAndEditedInPlace() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScheduleActivity editor = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        Ui.type(editor, R.id.editText, "看海");
        Ui.type(editor, R.id.editText2, "带相机");
        Ui.click(editor, R.id.date);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 4 is May and the stored date reads
        // 2025/05/01.
        datePicker.updateDate(2025, 4, 1);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.click(editor, R.id.time);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The stored time pads the hour, so 9:30 is kept as 09:30.
        timePicker.updateTime(9, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.click(editor, R.id.button);
        // A complete new schedule closes the editor once it is saved.
        assertTrue(editor.isFinishing());

        ScheduleModel stored = LitePal.order("id asc").findFirst(ScheduleModel.class);
        assertEquals("看海", stored.title);
        assertEquals("2025/05/01", stored.date);
        assertEquals("09:30", stored.time);
        RecyclerView list = main.findViewById(R.id.rv2);
        assertEquals(1, list.getAdapter().getItemCount());

        // Opened from the list, it is edited in place.
        Ui.idle();
        // The idle before this lets the pending layout pass create the row views, or getChildAt(0)
        // may find no child; the idle after runs anything the click posted before the
        // started-activity queue is read.
        list.getChildAt(0).performClick();
        Ui.idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The recorded intent is built into a fresh editor, which must show the stored row's
        // fields.
        ScheduleActivity edit = Robolectric.buildActivity(ScheduleActivity.class, open).setup().get();
        assertEquals("看海", ((TextView) edit.findViewById(R.id.editText)).getText().toString());
        assertEquals("09:30", ((TextView) edit.findViewById(R.id.time)).getText().toString());
        Ui.type(edit, R.id.editText2, "带泳衣");
        Ui.click(edit, R.id.button);
        // This toast comes only from the edit path, not from a first save.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        List<ScheduleModel> all = LitePal.order("id asc").find(ScheduleModel.class);
        // One row, not two, shows the second save updated the row in place.
        assertEquals(1, all.size());
        assertEquals("带泳衣", all.get(0).content);
        // The date was not touched by the edit, so it keeps the value from the first save.
        assertEquals("2025/05/01", all.get(0).date);
    }

    @Test
    public void scheduleWithoutTitleOrContentShowsTipAndStoresNothing() {
        // Only the content is typed and the title stays empty, which is enough to refuse the save.
        ScheduleActivity editor = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        Ui.type(editor, R.id.editText2, "带相机");
        Ui.click(editor, R.id.button);
        // Ui.dialog gives null when no dialog is showing, so this fails if the tip was a toast or
        // was already dismissed.
        assertNotNull(Ui.find(Ui.dialog(), "请先完善事件内容!"));
        assertFalse(editor.isFinishing());
        assertTrue(LitePal.order("id asc").find(ScheduleModel.class).isEmpty());
    }

    @Test
    public void travelThingIsStoredShownInTheGridAndEditedInPlace() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class).setup().get();
        Ui.type(editor, R.id.et_title, "帐篷");
        // The click starts the picker for a result; pickImage answers it with RESULT_OK and the
        // URI, which the MediaPickerContract stub turns into the stored path.
        Ui.click(editor, R.id.addimg);
        Ui.pickImage(editor, "content://media/external/images/1");
        // Save is a text button in the top bar, so it is tapped by its label.
        Ui.tap(editor.findViewById(R.id.topbar), "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        TravelThingModel stored = LitePal.where("name = ?", "帐篷").findFirst(TravelThingModel.class);
        assertEquals("content://media/external/images/1", stored.img);
        RecyclerView grid = main.findViewById(R.id.rv1);
        assertEquals(1, grid.getAdapter().getItemCount());

        Ui.idle();
        grid.getChildAt(0).performClick();
        Ui.idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The grid passes the row's id under "id"; the -1 default makes a missing extra fail the
        // check.
        assertEquals(stored.id, open.getLongExtra("id", -1));
        NoteActivity edit = Robolectric.buildActivity(NoteActivity.class, open).setup().get();
        assertEquals("帐篷", ((TextView) edit.findViewById(R.id.et_title)).getText().toString());
        Ui.type(edit, R.id.et_title, "睡袋");
        Ui.tap(edit.findViewById(R.id.topbar), "保存");
        List<TravelThingModel> all = LitePal.order("id asc").find(TravelThingModel.class);
        assertEquals(1, all.size());
        assertEquals("睡袋", all.get(0).name);
        // Only the title was retyped, so the image chosen at the first save must survive the
        // update.
        assertEquals("content://media/external/images/1", all.get(0).img);
    }

    @Test
    public void travelThingNeedsTitleAndImage() {
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // With neither title nor image, the title is reported first.
        Ui.tap(editor.findViewById(R.id.topbar), "保存");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        Ui.type(editor, R.id.et_title, "帐篷");
        Ui.click(editor, R.id.addimg);
        // Answers the picker with result code 0 and no data; the stub contract then gives an empty
        // path, which isPicked reports as not picked, so the image stays missing.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 0, null);
        Ui.tap(editor.findViewById(R.id.topbar), "保存");
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(LitePal.order("id asc").find(TravelThingModel.class).isEmpty());
    }

    @Test
    public void foodIsAddedAfterTheStoragePermissionAndEditedInPlace() {
        // The "type" extra names the meal the new food is stored under, checked below.
        FoodActivity editor = Robolectric.buildActivity(FoodActivity.class, new Intent().putExtra("type", "早餐"))
                .setup().get();
        Ui.type(editor, R.id.editText2, "包子");
        Ui.click(editor, R.id.button);
        // A name without an image is refused with a tip dialog.
        assertNotNull(Ui.find(Ui.dialog(), "请先完善食物内容!"));

        // A denial opens nothing; a grant opens the picker.
        Ui.click(editor, R.id.addimg);
        // The click asks for storage permission; while it is not granted the PermissionHelper stub
        // asks Android instead of opening the picker.
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(editor).getLastRequestedPermission().requestCode;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Drains any queued start so the null check below only sees what the denial itself starts.
        shadowOf(editor).getNextStartedActivityForResult();
        // Delivers the denial as Android would; the helper then calls onDenied and no picker
        // opens.
        editor.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        // Granting on the application means the next click finds every permission granted, so the
        // helper calls onGranted at once and the picker opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Ui.click(editor, R.id.addimg);
        Ui.pickImage(editor, "content://media/external/images/2");
        Ui.click(editor, R.id.button);
        assertTrue(editor.isFinishing());
        Food food = LitePal.order("id asc").findFirst(Food.class);
        assertEquals("包子", food.name);
        assertEquals("早餐", food.type);
        assertEquals("content://media/external/images/2", food.img);

        // The "model" extra opens the editor on the stored Food instead of creating one.
        FoodActivity edit = Robolectric.buildActivity(FoodActivity.class, new Intent().putExtra("model", food))
                .setup().get();
        assertEquals("编辑食物", ((QMUITopBarLayout) edit.findViewById(R.id.topBar)).getTitleView().getText().toString());
        Ui.type(edit, R.id.editText2, "菜包");
        Ui.click(edit, R.id.button);
        List<Food> all = LitePal.order("id asc").find(Food.class);
        assertEquals(1, all.size());
        assertEquals("菜包", all.get(0).name);
        // No "type" extra is passed this time, so the meal must come from the stored model.
        assertEquals("早餐", all.get(0).type);
    }

    @Test
    public void longPressAsksBeforeDeleting() {
        // Rows are saved before MainActivity is built so its lists load them at creation.
        ScheduleModel schedule = new ScheduleModel();
        schedule.title = "看海";
        schedule.content = "带相机";
        schedule.save();
        TravelThingModel thing = new TravelThingModel();
        thing.name = "帐篷";
        thing.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv2);
        RecyclerView grid = main.findViewById(R.id.rv1);
        // Lays out both lists so each has a first child to press.
        Ui.idle();

        Ui.longPress(list.getChildAt(0));
        assertNotNull(Ui.find(Ui.dialog(), "确认删除吗"));
        // A long press asks for confirmation and does not open the editor the way a click does.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancelling keeps both the stored row and the list item.
        Ui.tap(Ui.dialog(), "取消");
        assertEquals(1, LitePal.order("id asc").find(ScheduleModel.class).size());
        assertEquals(1, list.getAdapter().getItemCount());

        Ui.longPress(list.getChildAt(0));
        // Confirming removes the row from the table and the item from the adapter.
        Ui.tap(Ui.dialog(), "确定");
        assertTrue(LitePal.order("id asc").find(ScheduleModel.class).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        // The grid follows the same confirm-then-delete path for travel things.
        Ui.longPress(grid.getChildAt(0));
        Ui.tap(Ui.dialog(), "确定");
        assertTrue(LitePal.order("id asc").find(TravelThingModel.class).isEmpty());
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
