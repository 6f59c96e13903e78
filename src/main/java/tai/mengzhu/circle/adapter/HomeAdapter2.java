/*
 * Binds each DataModel to a home_item2 row, with its title as text and its img loaded into the
 * image view by Glide.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.DataModel;

public class HomeAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    public HomeAdapter2() {
        super(R.layout.home_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataModel item) {
        // Glide shows the launcher icon until img loads; calling into on a recycled view cancels
        // that view's earlier request.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
