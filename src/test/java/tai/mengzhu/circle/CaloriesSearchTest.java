/*
 * Drives CaloriesSearchActivity the way a user would: the first page, paging by pulling up,
 * searching by keyword, recording an amount of a food, and adding an own exercise. The activity is
 * started with a flag and the meal type "lunch". Lists are read from the adapter's data, and
 * paging is driven by a faked nested scroll on the pull layout. The expected counts and names
 * depend on the shipped calorie file.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.CaloriesSearchActivity;
import tai.mengzhu.circle.adapter.CaloriesAdapter;
import tai.mengzhu.circle.data.CaloriesRepository;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;

@RunWith(RobolectricTestRunner.class)
public class CaloriesSearchTest {

    private static CaloriesSearchActivity start(String flag) {
        // The meal type "lunch" passed here is what a saved record's type is later expected to
        // hold.
        return Robolectric.buildActivity(CaloriesSearchActivity.class, CaloriesSearchActivity.companion
                .createIntent(RuntimeEnvironment.getApplication(), flag, "lunch")).setup().get();
    }

    private static List<String> names(CaloriesSearchActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_search);
        // Reads the adapter's data rather than the rows on screen, so items scrolled out of view
        // are counted too.
        for (CaloriesModel model : ((CaloriesAdapter) list.getAdapter()).getData()) {
            names.add(model.getName());
        }
        return names;
    }

    private static void pullUp(CaloriesSearchActivity activity) {
        QMUIPullLayout pull = activity.findViewById(R.id.pull_layout);
        View list = activity.findViewById(R.id.recycler_search);
        // Scrolls the list to its end first, so the drag that follows goes past the bottom.
        list.scrollBy(0, 100000);
        pull.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        pull.onNestedScrollAccepted(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // Reports 2000 px of scroll that the list could not use, which the pull layout takes as a
        // pull up past the end.
        pull.onNestedScroll(list, 0, 0, 0, 2000, ViewCompat.TYPE_TOUCH);
        pull.onStopNestedScroll(list, ViewCompat.TYPE_TOUCH);
        // 100 frames of 20 ms each, 2 s in all, let the release animation and the page load
        // finish, with computeScroll moving the layout on each frame.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pull.computeScroll();
        }
    }

    private static void enter(EditText edit, String text) {
        edit.setText(text);
        // A full Enter press, down and then up, submits the keyword typed above.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Ui.idle();
    }

    @Test
    public void listsTheFirstPageSearchesAndPagesOnPullUp() {
        CaloriesSearchActivity activity = start("food");
        // The first page is full, and its first item is the first food in the shipped file.
        assertEquals(CaloriesRepository.PAGE_SIZE, names(activity).size());
        assertEquals("米饭", names(activity).get(0));
        pullUp(activity);
        // The second page adds 5 items to make 20, so the shipped foods number 20 and none are
        // stored; a third pull finds page 2 empty and adds nothing.
        assertEquals(20, names(activity).size());
        pullUp(activity);
        assertEquals(20, names(activity).size());

        enter(activity.findViewById(R.id.et_search), "鸡");
        assertEquals(List.of("鸡蛋", "鸡胸肉"), names(activity));
        // An empty keyword matches everything again and restarts from the first page.
        enter(activity.findViewById(R.id.et_search), "");
        assertEquals(CaloriesRepository.PAGE_SIZE, names(activity).size());
    }

    @Test
    public void recordsAnAmountOfAFoodForTheMealType() {
        CaloriesSearchActivity activity = start("food");
        Ui.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_search);
        list.getChildAt(0).findViewById(R.id.qib_item).performClick();
        View dialog = Ui.dialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("0");
        // An amount of 0 is refused with a message, and nothing is stored.
        Ui.tap(dialog, "确定");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        assertNull(LitePal.order("id asc").findFirst(RecordModel.class));

        ((EditText) dialog.findViewById(R.id.et_value)).setText("200");
        Ui.tap(dialog, "确定");
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the activity sets RESULT_OK and shows a toast.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RecordModel record = LitePal.order("id asc").findFirst(RecordModel.class);
        assertEquals("food", record.flag);
        assertEquals("lunch", record.type);
        assertEquals("米饭", record.name);
        assertEquals(200, record.amount);
        // 232 = 200 g × 116 kcal per 100 g / 100, worked out the way RecordDialog does it.
        assertEquals(232, record.kcal);
        assertNotNull(record.date);
    }

    @Test
    public void ownExercisesGoToTheTopAndLaterSearchesFindThem() {
        CaloriesSearchActivity activity = start("motion");
        assertEquals("添加运动", ((TextView) activity.findViewById(R.id.tv_add)).getText().toString());
        // Before anything is added, the first exercise is the first one in the shipped file.
        assertEquals("散步", names(activity).get(0));
        Ui.click(activity, R.id.qib_add);
        View dialog = Ui.dialog();
        assertNotNull(Ui.find(dialog, "添加运动"));
        ((EditText) dialog.findViewById(R.id.et_name)).setText("跳操");
        // With the value left empty, the dialog refuses and stays open, so the same dialog can be
        // filled in and tapped again.
        Ui.tap(dialog, "确定");
        assertEquals("请填写名称和热量", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_value)).setText("300");
        Ui.tap(dialog, "确定");
        // The stored exercise comes before all shipped ones.
        assertEquals("跳操", names(activity).get(0));

        enter(activity.findViewById(R.id.et_search), "跳");
        // The stored match comes first, then the shipped matches in file order.
        assertEquals(List.of("跳操", "跳绳", "跳舞"), names(activity));
        assertEquals("300大卡/小时", CaloriesRepository.searchMotion("跳操", 0).get(0).getContent());
        // The flag keeps foods and exercises apart, so a food search does not find the new
        // exercise.
        assertEquals(0, CaloriesRepository.searchFood("跳操", 0).size());

        // Half an hour of an exercise of 300 kcal an hour.
        Ui.idle();
        ((RecyclerView) activity.findViewById(R.id.recycler_search)).getChildAt(0).findViewById(R.id.qib_item).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.et_value)).setText("30");
        Ui.tap(Ui.dialog(), "确定");
        // 300 kcal × 30 min / 60 = 150 kcal.
        assertEquals(150, LitePal.order("id asc").findFirst(RecordModel.class).kcal);
    }
}
