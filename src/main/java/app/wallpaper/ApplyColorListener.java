/*
 * Fills a one-pixel bitmap with the colour held by ColorBackgroundFragment when the apply button
 * is tapped, saves it through BitmapSaver, and turns on the image flag in the shared preferences.
 * Two "hasnewimage" flags are cleared first, so they are false whether or not the save works. A
 * Toast reports the result.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import storage.BitmapSaver;
import app.prefs.PrefsHolder;

public class ApplyColorListener implements android.view.View.OnClickListener {

    public final ColorBackgroundFragment fragment;

    public ApplyColorListener(ColorBackgroundFragment colorBackgroundFragment)
    {
        fragment = colorBackgroundFragment;
    }

    @Override
    public void onClick(View view) {
        // Both flags are cleared before the bitmap exists, so a failed save still leaves them
        // false.
        PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.hasnewimage", false).apply();
        PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.hasnewimage2", false).apply();
        // A 1x1 rect gives a single-pixel ARGB_8888 bitmap that holds only the chosen colour.
        Rect rect = new Rect(0, 0, 1, 1);
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The colour is taken apart and rebuilt from the same four channels, so i equals
        // fragment.color; for example, 0xFF112233 stays 0xFF112233.
        int i = android.graphics.Color.argb(android.graphics.Color.alpha(fragment.color), android.graphics.Color.red(fragment.color), android.graphics.Color.green(fragment.color), android.graphics.Color.blue(fragment.color));
        Paint paint = new Paint();
        paint.setColor(i);
        canvas.drawRect(rect, paint);
        try {
            new BitmapSaver().save(bitmap, fragment.requireContext());
            // This flag is set to true only after save returns without an IOException.
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enableimage", true).apply();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            // A failed save is not reported as applied.
            Toast.makeText(fragment.getActivity(), "Apply Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        WallpaperManager wallpapermanager = WallpaperManager.getInstance(fragment.getActivity());
        // After a successful save, the toast appears only when the active live wallpaper belongs to
        // this package. Otherwise the user sees nothing.
        if(wallpapermanager.getWallpaperInfo() != null && wallpapermanager.getWallpaperInfo().getPackageName().equals(fragment.getActivity().getPackageName()))
            Toast.makeText(fragment.getActivity(), "Apply Success", Toast.LENGTH_SHORT).show();

    }
}
