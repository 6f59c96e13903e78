/*
 * Backs a sliding image pager from a list of image strings, with each page a PhotoView filled by
 * Glide. The adapter owns its list and replaces it wholesale in setImages. When BaseSlidingAdapter
 * reports a click through onItemClick, the clicked image becomes selectedImage and is passed to
 * the listener, if one is set. getSelectedImage returns the last selection, or null before any
 * click.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ebb.eluyan.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.view.wallpaper.BaseSlidingAdapter;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {
    /**
     * Receives the image string of the page that was clicked.
     */
    public interface ImageClickListener {

        void onImageClick(String data);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(View view) {
            super(view);

            photoView = view.findViewById(R.id.photo_view);
        }
    }

    private final List<String> images;
    private final Context context;
    private ImageClickListener listener;

    /**
     * Last clicked image; null until onItemClick first runs, and left unchanged by setImages.
     */
    private String selectedImage;

    public ImageDetailsAdapter(Context context) {

        this.context = context;
        // The list is final and refilled in place, so setImages copies the caller's elements in
        // and never keeps the caller's list.
        images = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, View view)
    {

        // position must lie within the current images, or get throws IndexOutOfBoundsException.
        selectedImage = images.get(position);
        if (listener != null) {
            listener.onImageClick(selectedImage);
        }
    }


    public String getSelectedImage() {

        return selectedImage;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // DiskCacheStrategy.DATA caches the original fetched data rather than the transformed
        // result, so reloading a source skips the fetch but decodes it again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        String resource = images.get(position);

        Glide.with(context)
                .load(resource)
                .apply(options)
                .into(holder.photoView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(v);
    }

    public void setImages(List<String> images) {
        // Clearing first makes a second call replace the images rather than append;
        // notifyDataSetChanged then rebinds every page.
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }


    public void setOnImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


}
