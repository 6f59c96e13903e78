/*
 * Shows each VideoModel only as its img, loaded by Glide into the row's image view; no text is
 * bound.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.VideoModel;

public class Tab2Adapter2 extends BaseQuickAdapter<VideoModel, BaseViewHolder> {


    public Tab2Adapter2() {
        super(R.layout.item2_tab2);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoModel item) {
        // Unlike the other image rows, no placeholder is given, so the view stays blank until the
        // image arrives.
        Glide.with(getContext())
                .load(item.img)
                .into((ImageView) helper.findView(R.id.img));
    }

}
