/*
 * Shows the border themes from a supplied list, with a Glide thumbnail for each. A theme counts as
 * saved when its JPEG exists in the app-named external folder, and position 0 always counts as
 * available. Each bind attaches a ThemeBorderClickListener to the tile and a
 * ThemeSaveClickListener to its download icon. The tile chosen in the "selectedBorder" preference
 * gets the selected background. The public ready flag lets only one save run at a time, and
 * cropToTransparency supplies the bitmap a save writes.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordevel.colorfulllighting.R;

import java.io.File;
import java.util.ArrayList;

import app.files.FileUtils;
import app.model.ThemeItem;
import app.prefs.PrefsHolder;

public class ThemeSelectAdapter extends RecyclerView.Adapter<ThemeSelectAdapter.ThemeViewHolder> {
    public Activity activity;
    /**
     * Cleared when a save starts, and set again by ThemeSaveClickListener when the delayed write
     * finishes.
     */
    public boolean ready = true;
    public Context context;
    public ArrayList<ThemeItem> themes;

    public ThemeSelectAdapter(Activity activity, Context context, ArrayList<ThemeItem> themes) {
        this.activity = activity;
        this.context = context;
        this.themes = themes;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cell_select_theme_d, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int i) {
        holder.progressBar.setVisibility(View.GONE);
        Glide.with(this.context).load(this.themes.get(i).thumbnailUrl).into(holder.image);
        // Saved themes and position 0 hide the download icon; doneIcon is hidden in both branches.
        if (new File(FileUtils.buildFilePath(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(this.context.getResources().getString(R.string.app_name)).append(File.separator), this.themes.get(i).fileName, ".jpeg")).exists() || i == 0) {
            holder.doneIcon.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.doneIcon.setVisibility(View.GONE);
        }
        holder.background.setOnClickListener(new ThemeBorderClickListener(this, i));
        // With the default of 0, the first theme is highlighted until a choice is stored.
        if (PrefsHolder.prefs.getInt("selectedBorder", 0) == i) {
            RelativeLayout relativeLayout = holder.background;
            Resources resources = this.context.getResources();
            relativeLayout.setBackground(resources.getDrawable(R.drawable.ic_selected_theme_bg));
        } else {
            RelativeLayout relativeLayout = holder.background;
            Resources resources = this.context.getResources();
            relativeLayout.setBackground(resources.getDrawable(R.drawable.ic_theme_bg));
        }
        holder.downloadIcon.setOnClickListener(new ThemeSaveClickListener(this, holder, i));
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    // Renders the view into a bitmap and crops it to the bounds of its non-transparent pixels.
    public Bitmap cropToTransparency(View v) {
        // The view has to be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // width and height start at the bitmap size and are reused as the smallest opaque x and y,
        // while maxX and maxY start at -1.
        int maxY = -1;
        int maxX = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB pixel right by 24 and masking with 255 gives its alpha, and
                // any nonzero alpha counts as content.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < width) {
                        width = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < height) {
                        height = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // If no pixel had alpha, maxX stays at -1, below width, so a fully transparent view yields
        // null.
        if (maxX < width || maxY < height) {
            return null;
        }
        // Example: in a 4 by 3 bitmap whose only opaque pixels are at (1,1) and (2,2), the minima
        // are 1 and 1 and the maxima are 2 and 2, so a 2 by 2 region starting at (1,1) is cut out.
        return Bitmap.createBitmap(bitmap, width, height, (maxX - width) + 1, (maxY - height) + 1);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public ImageView doneIcon;
        public ImageView downloadIcon;
        public ImageView image;
        public ProgressBar progressBar;

        public ThemeViewHolder(View view) {
            super(view);
            this.background = view.findViewById(R.id.rl_img_bg);
            this.image = view.findViewById(R.id.img);
            this.downloadIcon = view.findViewById(R.id.iv_download);
            this.doneIcon = view.findViewById(R.id.iv_done);
            this.progressBar = view.findViewById(R.id.pb_download);
        }
    }
}
