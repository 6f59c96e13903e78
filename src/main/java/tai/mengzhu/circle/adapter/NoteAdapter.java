/*
 * Binds each NoteModel to an item_note row: an image loaded by Glide with the launcher icon as
 * placeholder, plus the title, content and time texts.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ebb.eluyan.R;

import tai.mengzhu.circle.entity.NoteModel;

public class NoteAdapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {


    public NoteAdapter() {
        super(R.layout.item_note);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoteModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        // All three texts are set exactly as the model holds them; nothing is formatted here.
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, item.content);
        helper.setText(R.id.time, item.time);
    }
}
