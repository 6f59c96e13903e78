/*
 * Displays Food items as image-and-name tiles. HomeAdapter1 uses it as the horizontal list inside
 * each day card and passes that day's food list to the constructor.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import java.util.List;

import tai.mengzhu.circle.entity.Food;

public class HomeFoodAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {


    /**
     * Takes its items up front rather than through setList, because HomeAdapter1 builds one
     * instance per card around that card's list.
     */
    public HomeFoodAdapter(@Nullable List<Food> data) {
        super(R.layout.item1_home_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Food item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.name,item.name);
    }
}
