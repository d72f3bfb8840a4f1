/*
 * Lists the downloadable backgrounds held in the shared PrefsHolder.backgrounds list. A row shows
 * its saved copy when one exists in the app-named folder on external storage, and the remote
 * thumbnail otherwise. Each bind attaches a BackgroundCropListener to the row and a
 * BackgroundDownloadListener to its download overlay, both keyed by position. The public ready
 * flag is shared by all rows: the download listener clears it before starting, and
 * BackgroundDownloadCallback sets it again and rebinds every row, so only one download runs at a
 * time.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.lordevel.colorfulllighting.R;

import java.io.File;

import app.callback.ItemSelectListener;
import app.files.FileUtils;
import app.prefs.PrefsHolder;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    /**
     * Set by the owner before any saved row is tapped; the crop listener casts it to
     * ImageSelectCallback to reach its fragment.
     */
    public ItemSelectListener<Integer, String> callback;
    public Activity activity;
    public Context context;
    /**
     * Filled in by BackgroundDownloadListener with the directory of the latest download.
     */
    public String downloadPath;
    public boolean ready = true;

    public BackgroundAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        BackgroundViewHolder holder = new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_background_image_d, parent, false));
        parent.setId(type);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int i) {
        // The spinner is hidden on every bind, so the rebind that follows a finished or failed
        // download clears it.
        holder.progressBar.setVisibility(View.GONE);
        String thumbUrl = PrefsHolder.backgrounds.get(i).thumbnailUrl;
        // The crop listener builds this same path, so a row counts as saved exactly when this file
        // is present.
        File file = new File(FileUtils.buildFilePath(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(this.context.getResources().getString(R.string.app_name)).append(File.separator), PrefsHolder.backgrounds.get(i).id, ".jpeg"));
        if (file.exists()) {
            holder.downloadLayout.setVisibility(View.GONE);
            // thumbnail(0.1f) loads a tenth-size preview first; the placeholder and the error
            // drawable are the same gallery image.
            RequestBuilder<Drawable> request = Glide.with(this.context).load(file.getPath()).thumbnail(0.1f);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_place_holder_gallery).error(R.drawable.ic_place_holder_gallery).dontAnimate().fitCenter();
            request.apply(options).into(holder.image);
        } else {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(this.context).load(thumbUrl).thumbnail(0.1f);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_place_holder_gallery).error(R.drawable.ic_place_holder_gallery).dontAnimate().fitCenter();
            request.apply(options).into(holder.image);
        }
        holder.mainLayout.setOnClickListener(new BackgroundCropListener(this, i));
        holder.downloadLayout.setOnClickListener(new BackgroundDownloadListener(this, holder, i));
    }

    @Override
    public int getItemViewType(int i) {
        // Every position is its own view type, so a holder is never reused for another position.
        return i;
    }

    @Override
    public int getItemCount() {
        return PrefsHolder.backgrounds.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they shift if the list is reordered.
        return (long) i;
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout downloadLayout;
        public ImageView image;
        public LinearLayout mainLayout;
        public ProgressBar progressBar;

        public BackgroundViewHolder(View view) {
            super(view);
            this.downloadLayout = view.findViewById(R.id.rl_img_down);
            this.image = view.findViewById(R.id.img);
            this.mainLayout = view.findViewById(R.id.ly_main);
            this.progressBar = view.findViewById(R.id.down_progress);
        }
    }
}
