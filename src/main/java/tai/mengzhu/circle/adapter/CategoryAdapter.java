/*
 * Renders category strings, each with an icon. The row at checkPosition, inherited from
 * BaseCheckPositionAdapter, gets purple text and the checked icon; every other row gets grey text
 * and the plain icon.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

public final class CategoryAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public CategoryAdapter() {
        super(R.layout.item_category);
        // The second row, index 1, starts selected, not the first.
        this.checkPosition = 1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String str) {
        TextView textView = baseViewHolder.getView(R.id.tv_item);
        textView.setText(str);
        int iconRes;
        // Both branches set the color and the icon, so a recycled row never keeps a stale
        // highlight.
        if (getItemPosition(str) == this.checkPosition) {
            textView.setTextColor(Color.parseColor("#8C8CF4"));
            iconRes = R.mipmap.ic_category_item_check;
        } else {
            textView.setTextColor(Color.parseColor("#636365"));
            iconRes = R.mipmap.ic_category_item;
        }
        baseViewHolder.setImageResource(R.id.iv_item, iconRes);
    }
}
