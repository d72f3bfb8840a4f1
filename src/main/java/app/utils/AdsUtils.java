/*
 * Static helpers for network state, store pages and sharing; each starts its intents from the
 * caller's context or activity.
 */
package app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AdsUtils {
    /** True when any network is connected; it also gates every ad and rating step. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        // Any one network in the CONNECTED state is enough; an empty list falls through to false.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /** Opens pkg's store page, or its web page when no store app handles market URIs. */
    public static void openAppPage(Activity activity, String pkg) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public static void shareApp(Activity activity, String pkg, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "https://play.google.com/store/apps/details?id=" + pkg);
        // The chooser asks the user to pick a target even when a default app exists.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
