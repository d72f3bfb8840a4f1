/*
 * Binds a list of SkipAppItem to cells inflated from cell_skip_app. The name goes into tv_app_name
 * and the logo is loaded through Glide into iv_app_logo. A tap starts an ACTION_VIEW intent on the
 * item's store link. The list is held by reference, so changes to it show only after the adapter
 * is notified.
 */
package moreapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordevel.colorfulllighting.R;

import java.util.ArrayList;

/** The more-apps grid: each cell shows an app's logo and name; a tap opens its store link. */
public class SkipAppAdapter extends RecyclerView.Adapter<SkipAppAdapter.ViewHolder> {
    public final Activity activity;
    public final ArrayList<SkipAppItem> items;

    public SkipAppAdapter(Activity activity, ArrayList<SkipAppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.cell_skip_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SkipAppItem item = items.get(position);
        holder.name.setText(item.appName);
        // Glide loads the logo asynchronously and ties the request to the activity's lifecycle; a
        // recycled holder's earlier request on this ImageView is replaced.
        Glide.with(activity).load(item.logo).into(holder.logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item was captured as final at bind time, so the tap opens the link of the item
                // this cell shows.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.playStoreLink)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_app_logo);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
