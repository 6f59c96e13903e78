/*
 * Sets the click listener on every bind, then hands binding on to the subclass.
 */
package tai.mengzhu.circle.view.wallpaper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter whose item clicks come to onItemClick(position, view).
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The position is read when the click happens, not when the row is bound, so a row that
        // has moved reports where it is now. It is NO_POSITION (-1) if the row has been removed.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getBindingAdapterPosition(), v));
        // RecyclerView's default here forwards to the two-argument onBindViewHolder that
        // subclasses write.
        super.onBindViewHolder(holder, position, payloads);
    }

    public abstract void onItemClick(int position, View view);
}
