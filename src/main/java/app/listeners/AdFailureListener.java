/*
 * Shows the stored ImageView when the ad listener reports a load failure; the error code is
 * ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;

import bannerads.AdListener2;

public class AdFailureListener extends AdListener2 {
    public final ImageView imageView;

    public AdFailureListener(SkipActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        imageView.setVisibility(View.VISIBLE);
    }
}
