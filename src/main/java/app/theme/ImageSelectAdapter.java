/*
 * Shows a grid of images from a list of path strings and loads each one with Glide. Taps are
 * reported through an ImageSelectListener made for each bound row. The callback field has to be
 * set before any tap, because the listener casts it to ImageClickCallback.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.lordevel.colorfulllighting.R;

import java.util.ArrayList;

import app.callback.ItemClickListener;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {
    public ItemClickListener<Integer> callback;
    public Context context;
    public ArrayList<String> paths;

    public ImageSelectAdapter(Activity activity, Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cell_image_select_d, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int i) {
        Glide.with(this.context).load(this.paths.get(i)).into(holder.thumbnail);
        // The listener is recreated on every bind, so it always carries the position now shown in
        // this holder.
        holder.thumbnail.setOnClickListener(new ImageSelectListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.img_thumb);
        }
    }
}
