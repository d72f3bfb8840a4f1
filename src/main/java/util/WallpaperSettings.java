/*
 * Checks and requests the two storage permissions for a static activity, which must be set before
 * either method runs.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * What the Background screen needs before it opens: the storage permissions (the images are read
 * from and saved to external storage).
 */
public class WallpaperSettings {
    public static Activity activity;

    /** The storage permissions not granted yet; empty when the screen may open. */
    public static ArrayList<String> getPendingItems() {
        ArrayList<String> pending = new ArrayList<>();
        // Each permission is checked on its own, so the request asks only for those still missing,
        // and a list with none missing is empty.
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending.add(permission);
            }
        }
        return pending;
    }

    public static void requestPendingItems() {
        // The request goes to the activity in the static field, and that activity's
        // permission-result callback gets the answer.
        ActivityCompat.requestPermissions(activity, getPendingItems().toArray(new String[0]), 10);
    }
}
