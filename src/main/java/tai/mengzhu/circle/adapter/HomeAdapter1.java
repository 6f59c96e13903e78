/*
 * Shows one card per FoodList, with its date and type above a horizontal nested list of its Food
 * entries drawn by HomeFoodAdapter. Tapping a food opens FoodActivity with that Food as the
 * "model" extra. Long-pressing a food asks for confirmation. On 确定, the Food is deleted from the
 * LitePal database and from the card's list, and then only the nested adapter is refreshed.
 */
package tai.mengzhu.circle.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.litepal.LitePal;

import tai.mengzhu.circle.activty.FoodActivity;
import tai.mengzhu.circle.entity.Food;
import tai.mengzhu.circle.entity.FoodList;

public class HomeAdapter1 extends BaseQuickAdapter<FoodList, BaseViewHolder> {


    public HomeAdapter1() {
        super(R.layout.home_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FoodList item) {
        helper.setText(R.id.year, item.year + "年");
        // The int addition runs before the string concatenation, so a stored month of 4 shows as
        // 5月, not 41月; the stored month is thus taken as zero-based.
        helper.setText(R.id.month, item.month + 1 + "月");
        helper.setText(R.id.day, item.day + "日");
        helper.setText(R.id.type, item.type);

        RecyclerView rv = helper.findView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A new nested adapter and layout manager are built on every bind, including for a
        // recycled holder, so the listeners below are attached afresh each time.
        BaseQuickAdapter adapter = new HomeFoodAdapter(item.mList);
        rv.setAdapter(adapter);

        // Both lambdas capture this bind's item, so any delete acts on the FoodList shown in this
        // card.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            return showDeleteDialog(item, adapter1, view, position);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            openFoodDetail(adapter1, view, position);
        });
    }

    private boolean showDeleteDialog(FoodList item, BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage("确认删除吗");
        builder.addAction("确定", (dialog, index) -> {
            // The database row is removed by the Food's id first, then the same object is taken
            // out of the card's list. The outer card is not notified, so it stays even when its
            // list becomes empty.
            LitePal.delete(Food.class, item.mList.get(position).id);
            item.mList.remove(item.mList.get(position));
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        });
        builder.addAction("取消", (dialog, index) -> {
            // 点击“取消”按钮区域，无任何动作，也会隐藏整个弹框
            dialog.dismiss();
        });
        builder.show();
        // Returns true, so the long press is consumed and no click follows it.
        return true;
    }

    private void openFoodDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), FoodActivity.class);
        // The cast holds because the nested adapter is a HomeFoodAdapter, which is typed on Food.
        intent.putExtra("model", (Food) adapter.getItem(position));
        getContext().startActivity(intent);
    }
}
