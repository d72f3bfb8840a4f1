/*
 * Swaps the background chooser's tab icons as the pager scrolls. On reaching the third page, it
 * syncs the color fragment's static disable switch and overlay with the stored enableimage
 * preference. All work happens in onPageScrolled, which the pager calls repeatedly while scrolling
 * with the index of the leftmost visible page; the other two callbacks are empty.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;

import app.prefs.PrefsHolder;

import app.wallpaper.ColorBackgroundFragment;

public class PagerIconListener implements ViewPager.OnPageChangeListener {
    public final BackgroundCustomAppActivity activity;

    public PagerIconListener(BackgroundCustomAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page 0 highlights the gallery icon and page 1 the unsplash icon; both then reach the
        // last line, which resets the color icon. Page 2 and higher indices return early.
        if (position == 0) {
            activity.unsplashTabButton.setImageResource(R.drawable.ic_unsplash);
            activity.imageTabButton.setImageResource(R.drawable.ic_gallery_select);
        } else if (position == 1) {
            activity.unsplashTabButton.setImageResource(R.drawable.ic_unsplash_select);
            activity.imageTabButton.setImageResource(R.drawable.ic_gallery);
        } else {
            if (position == 2) {
                activity.unsplashTabButton.setImageResource(R.drawable.ic_unsplash);
                activity.imageTabButton.setImageResource(R.drawable.ic_gallery);
                activity.colorTabButton.setImageResource(R.drawable.ic_color_select);
                // With enableimage false or unset, the switch is checked and the overlay is shown
                // and made clickable so it catches touches, with false written back. Otherwise the
                // switch is cleared, the overlay hidden and true stored.
                if (!PrefsHolder.prefs.getBoolean("aspi.borderlight.enableimage", false)) {
                    Log.e("ChangeBackgroundActivit", "onCreateView: Invisible");
                    ColorBackgroundFragment.disableSwitch.setChecked(true);
                    ColorBackgroundFragment.disableLayout.setVisibility(View.VISIBLE);
                    ColorBackgroundFragment.disableLayout.setFocusable(true);
                    ColorBackgroundFragment.disableLayout.setClickable(true);
                    PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enableimage", false).apply();
                    return;
                }
                Log.e("ChangeBackgroundActivit", "onCreateView: Visible");
                ColorBackgroundFragment.disableSwitch.setChecked(false);
                ColorBackgroundFragment.disableLayout.setVisibility(View.GONE);
                PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enableimage", true).apply();
            }
            return;
        }
        activity.colorTabButton.setImageResource(R.drawable.ic_color);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
