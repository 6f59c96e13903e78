/*
 * Lists calorie entries from KllModel.getlist1(); each row shows the image, the name, and the kll
 * value followed by the unit.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.KllModel;

public class KllAdapter extends BaseQuickAdapter<KllModel, BaseViewHolder> {


    public KllAdapter() {
        // The data is fixed from KllModel.getlist1() at construction, so the adapter has rows
        // without any setList call.
        super(R.layout.item_kll, KllModel.getlist1());
    }

    /**
     * Appended to kll as it stands, so a kll of 52 reads "52大卡/100g".
     */
    String unit = "大卡/100g";

    @Override
    protected void convert(BaseViewHolder helper, KllModel item) {

        Glide.with(getContext())
                .load(item.img)
                .into((ImageView) helper.getView(R.id.iv1));
        helper.setText(R.id.tv1, item.name);
        helper.setText(R.id.tv2, item.kll + unit);
    }
}
