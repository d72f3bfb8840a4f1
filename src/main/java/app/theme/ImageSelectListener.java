/*
 * Handles a tap on a picked image. It stores the tapped entry as the fragment's selected image,
 * records CropImageActivity as the pending activity name, and then shows an interstitial ad.
 */
package app.theme;

import android.view.View;

import app.ads2.AdInterstitialLauncher;
import app.callback.ItemClickListener;
import app.prefs.PrefsHolder;
import app.wallpaper.ImageBackgroundFragment;
import app.wallpaper.ImageClickCallback;

public class ImageSelectListener implements View.OnClickListener {
    public final ImageSelectAdapter adapter;
    public final int position;

    public ImageSelectListener(ImageSelectAdapter imageSelectAdapter, int i) {
        this.adapter = imageSelectAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener<Integer> itemClickListener = this.adapter.callback;
        int i = this.position;
        ImageClickCallback imageClickCallback = (ImageClickCallback) itemClickListener;
        ImageBackgroundFragment imageBackgroundFragment = imageClickCallback.fragment;
        // The entry is taken from the fragment's own images list at the adapter position, so that
        // list has to line up with the adapter's paths.
        imageBackgroundFragment.selectedImage = imageBackgroundFragment.images.get(i);
        PrefsHolder.pendingActivity = "CropImageActivity";
        AdInterstitialLauncher.show(imageClickCallback.fragment.getActivity());
    }
}
