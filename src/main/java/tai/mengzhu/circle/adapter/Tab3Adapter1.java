/*
 * Binds each TravelThingModel to an item1_tab3 tile that shows its image, loaded by Glide, and its
 * name.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.TravelThingModel;

public class Tab3Adapter1 extends BaseQuickAdapter<TravelThingModel, BaseViewHolder> {


    public Tab3Adapter1() {
        super(R.layout.item1_tab3);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TravelThingModel item) {
        Glide.with(getContext())
                .load(item.img)
                .into((ImageView) helper.findView(R.id.img));

        // The name is set after the image request starts; Glide loads asynchronously, so the text
        // appears before the picture.
        helper.setText(R.id.name, item.name);
    }
}
