/*
 * Robolectric tests that bind each adapter to a real RecyclerView inside a bare AppCompatActivity,
 * then check the rows' text, images, colours, heights and click behaviour. Rows can only be read
 * after show() has laid the list out. Foods are saved through LitePal, so a delete can be checked
 * against the database as well as against the adapter.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.FoodActivity;
import tai.mengzhu.circle.adapter.CategoryAdapter;
import tai.mengzhu.circle.adapter.HomeAdapter1;
import tai.mengzhu.circle.adapter.HomeAdapter2;
import tai.mengzhu.circle.adapter.ImageDetailsAdapter;
import tai.mengzhu.circle.adapter.KllAdapter;
import tai.mengzhu.circle.adapter.NoteAdapter;
import tai.mengzhu.circle.adapter.Tab2Adapter1;
import tai.mengzhu.circle.adapter.Tab4Adapter;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.Food;
import tai.mengzhu.circle.entity.FoodList;
import tai.mengzhu.circle.entity.KllModel;
import tai.mengzhu.circle.entity.MovieTypeModel;
import tai.mengzhu.circle.entity.NoteModel;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** Sets the adapter on a list that fills the screen, as a screen would, and lays it out. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Making the list the activity's content gives it the screen's size. Without that it would
        // lay out no rows, and getChildAt would return null.
        activity.setContentView(list);
        Ui.idle();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Food food(String name) {
        Food food = new Food();
        food.name = name;
        food.img = "content://media/" + name;
        food.type = "早餐";
        // Saving gives the food an id and lets the test count the stored rows after a delete.
        food.save();
        return food;
    }

    @Test
    public void homeAdapter1ShowsADayOfFoodsThatOpenForEditingOrAreDeleted() {
        FoodList day = new FoodList();
        day.year = 2025;
        // FoodList months count from 0, so 4 is expected to appear as "5月".
        day.month = 4;
        day.day = 1;
        day.type = "早餐";
        day.mList.add(food("包子"));
        day.mList.add(food("豆浆"));
        HomeAdapter1 adapter = new HomeAdapter1();
        adapter.setList(List.of(day));
        View row = show(adapter).getChildAt(0);
        assertEquals("2025年", text(row, R.id.year));
        assertEquals("5月", text(row, R.id.month));
        assertEquals("1日", text(row, R.id.day));
        assertEquals("早餐", text(row, R.id.type));
        RecyclerView foods = row.findViewById(R.id.rv);
        // Children of the nested list follow the order the foods were added, so child 1 is the
        // second one.
        assertEquals("豆浆", text(foods.getChildAt(1), R.id.name));

        // A plain tap opens FoodActivity with the tapped Food sent as the serializable extra
        // "model".
        foods.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("包子", ((Food) open.getSerializableExtra("model")).name);

        // A long press asks for confirmation and opens nothing. Confirming removes only that food,
        // from both the database and the nested adapter, which leaves one of each.
        Ui.longPress(foods.getChildAt(1));
        assertNotNull(Ui.find(Ui.dialog(), "确认删除吗"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Ui.tap(Ui.dialog(), "确定");
        List<Food> stored = LitePal.order("id asc").find(Food.class);
        assertEquals(1, stored.size());
        assertEquals("包子", stored.get(0).name);
        assertEquals(1, foods.getAdapter().getItemCount());
    }

    @Test
    public void kllAdapterListsTheCalorieTable() {
        RecyclerView list = show(new KllAdapter());
        // The count is taken from getlist1 itself, so adding rows to the table does not break this
        // check.
        assertEquals(KllModel.getlist1().size(), list.getAdapter().getItemCount());
        KllModel first = KllModel.getlist1().get(0);
        assertEquals(first.name, text(list.getChildAt(0), R.id.tv1));
        // The value is expected to be the kll number followed directly by a unit suffix.
        assertEquals(first.kll + "大卡/100g", text(list.getChildAt(0), R.id.tv2));
    }

    @Test
    public void adaptersShowTheirFields() {
        DataModel data = new DataModel();
        data.title = "海边";
        HomeAdapter2 home = new HomeAdapter2();
        home.setList(List.of(data));
        assertEquals("海边", text(show(home).getChildAt(0), R.id.title));

        NoteModel note = new NoteModel();
        note.title = "第一天";
        note.content = "看日出";
        note.time = "06:00";
        NoteAdapter notes = new NoteAdapter();
        notes.setList(List.of(note));
        View row = show(notes).getChildAt(0);
        assertEquals("第一天", text(row, R.id.title));
        assertEquals("看日出", text(row, R.id.content));
        assertEquals("06:00", text(row, R.id.time));
    }

    @Test
    public void theFirstOrCheckedRowStandsOut() {
        List<MovieTypeModel> types = new ArrayList<>();
        for (String name : new String[]{"全部", "风景"}) {
            MovieTypeModel type = new MovieTypeModel();
            type.type = name;
            type.resId = R.mipmap.ic_launcher;
            types.add(type);
        }
        Tab2Adapter1 tab2 = new Tab2Adapter1();
        tab2.setList(types);
        RecyclerView list = show(tab2);
        // Only the first row gets the selected background and white text; the second row has no
        // background at all.
        assertEquals(R.mipmap.tab2_item1_sel_bg,
                shadowOf(list.getChildAt(0).findViewById(R.id.parent).getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());
        assertNull(list.getChildAt(1).findViewById(R.id.parent).getBackground());
        assertEquals("风景", text(list.getChildAt(1), R.id.title));

        Tab4Adapter tab4 = new Tab4Adapter();
        tab4.setList(List.of("a.jpg", "b.jpg"));
        list = show(tab4);
        // Row 0 is expected to be 155 dp tall and row 1 to be 120 dp, both converted with the same
        // helper the adapter is checked against.
        assertEquals(QMUIDisplayHelper.dp2px(activity, 155), list.getChildAt(0).findViewById(R.id.img).getLayoutParams().height);
        assertEquals(QMUIDisplayHelper.dp2px(activity, 120), list.getChildAt(1).findViewById(R.id.img).getLayoutParams().height);

        CategoryAdapter categories = new CategoryAdapter();
        categories.setList(List.of("交通", "住宿", "美食"));
        list = show(categories);
        // No click happens, yet index 1 is expected to be checked, so the adapter must start with
        // the middle row checked.
        for (int i = 0; i < 3; i++) {
            boolean checked = i == 1;
            View item = list.getChildAt(i);
            assertEquals(Color.parseColor(checked ? "#8C8CF4" : "#636365"),
                    ((TextView) item.findViewById(R.id.tv_item)).getCurrentTextColor());
            assertEquals(checked ? R.mipmap.ic_category_item_check : R.mipmap.ic_category_item,
                    shadowOf(((ImageView) item.findViewById(R.id.iv_item)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void imageDetailsAdapterHandsTheClickedImageOn() {
        ImageDetailsAdapter adapter = new ImageDetailsAdapter(activity);
        List<String> clicked = new ArrayList<>();
        adapter.setOnImageClickListener(clicked::add);
        adapter.setImages(List.of("a.jpg", "b.jpg"));
        RecyclerView list = show(adapter);
        // Nothing counts as selected until an image is clicked.
        assertNull(adapter.getSelectedImage());
        // getChildAt counts laid-out rows, not adapter positions, so after this scroll child 0 is
        // expected to hold the second image.
        list.scrollToPosition(1);
        Ui.idle();
        list.getChildAt(0).performClick();
        // One click both passes the path to the listener and records it as the selected image.
        assertEquals(List.of("b.jpg"), clicked);
        assertEquals("b.jpg", adapter.getSelectedImage());
    }
}
