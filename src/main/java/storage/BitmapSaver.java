/*
 * Writes the bitmap as a PNG into the app's private files directory, replacing any earlier bg.png.
 * Only after that write succeeds does it set both flags in the aspi.borderlight preferences.
 */
package storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the background image as files/bg.png, then tells the wallpaper and the previews to reload it. */
public class BitmapSaver {
    public void save(Bitmap bitmap, Context context) throws IOException {
        // try-with-resources closes the stream even if compress throws; an IOException propagates
        // and skips the flag update.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "bg.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        context.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE).edit()
                .putBoolean("aspi.borderlight.hasnewimage", true)
                .putBoolean("aspi.borderlight.hasnewimage2", true)
                .apply();
    }
}
