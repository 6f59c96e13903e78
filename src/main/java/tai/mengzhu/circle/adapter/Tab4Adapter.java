/*
 * Shows image strings loaded by Glide and sizes each image view's height by position. The first
 * row is 155dp tall and every other row 120dp, converted to pixels for the screen density.
 */
package tai.mengzhu.circle.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Tab4Adapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public Tab4Adapter() {
        super(R.layout.item_tab4);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        // The height is set on every bind, in both branches, because a recycled holder keeps the
        // height of the row it last showed.
        ImageView iv = helper.findView(R.id.img);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // the first image is shown taller than the rest
        if (getItemPosition(item) == 0) {
            // dp2px scales by the display density; for example, 155dp becomes 465px at density 3.
            params.height = QMUIDisplayHelper.dp2px(getContext(), 155);
        } else {
            params.height = QMUIDisplayHelper.dp2px(getContext(), 120);
        }
        // Reassigning the params makes the view request a new layout; changing params.height alone
        // would not resize it.
        iv.setLayoutParams(params);
    }
}
