/*
 * Shows one row per MovieTypeModel, with its type as the title and resId as the image. The first
 * row is styled as selected, with a background image and a white title. The other rows get no
 * background and dark grey text.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.MovieTypeModel;

public class Tab2Adapter1 extends BaseQuickAdapter<MovieTypeModel, BaseViewHolder> {


    public Tab2Adapter1() {
        super(R.layout.item1_tab2);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MovieTypeModel item) {
        helper.setText(R.id.title, item.type);
        Glide.with(getContext())
                .load(item.resId)
                .into((ImageView) helper.findView(R.id.img));

        // Only position 0 gets the selected look; other rows get back what the layout defines,
        // as a recycled holder may carry it.
        if (getItemPosition(item) == 0) {
            // The selected look is tied to index 0, not to stored state, so it moves only if the
            // data order changes.
            helper.setBackgroundResource(R.id.parent, R.mipmap.tab2_item1_sel_bg);
            helper.setTextColor(R.id.title, Color.WHITE);
        } else {
            // A resource id of 0 removes the background.
            helper.setBackgroundResource(R.id.parent, 0);
            helper.setTextColor(R.id.title, Color.parseColor("#333333"));
        }
    }
}
