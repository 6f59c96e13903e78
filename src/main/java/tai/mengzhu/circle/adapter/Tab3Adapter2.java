/*
 * Lists ScheduleModel entries, each row showing its date, time and content strings unchanged, with
 * no images.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.ScheduleModel;

public class Tab3Adapter2 extends BaseQuickAdapter<ScheduleModel, BaseViewHolder> {


    /**
     * No data is passed here; rows appear only once items are supplied through the base adapter's
     * data methods.
     */
    public Tab3Adapter2() {
        super(R.layout.item2_tab3);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScheduleModel item) {
        helper.setText(R.id.date, item.date);
        helper.setText(R.id.time, item.time);
        helper.setText(R.id.content, item.content);
    }
}
