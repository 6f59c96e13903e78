/*
 * Binds each CaloriesModel to an item_calories row, showing its name and content, and hides the
 * v_item divider on the final row only.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.CaloriesModel;

public final class CaloriesAdapter extends BaseQuickAdapter<CaloriesModel, BaseViewHolder> {
    /**
     * Defaults to item_calories; a layout passed to the other constructor is still expected by
     * convert to hold tv_item1, tv_item2 and v_item.
     */
    public CaloriesAdapter() {
        this(R.layout.item_calories);
    }

    public CaloriesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaloriesModel caloriesModel) {
        baseViewHolder.setText(R.id.tv_item1, caloriesModel.getName());
        baseViewHolder.setText(R.id.tv_item2, caloriesModel.getContent());
        // no divider below the last item
        baseViewHolder.setGone(R.id.v_item, getItemPosition(caloriesModel) == getItemCount() - 1);
    }
}
