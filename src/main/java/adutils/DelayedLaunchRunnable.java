/*
 * Posted as a delayed task: when it runs, it closes the shared loading dialog and starts the
 * target activity from the given one.
 */
package adutils;

import android.app.Activity;
import android.content.Intent;

/** Run after the delay: dismisses the loading dialog and starts the given activity. */
public class DelayedLaunchRunnable implements Runnable {
    public final Activity activity;
    public final Class<?> target;

    public DelayedLaunchRunnable(Activity activity, Class<?> target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        // The null and isShowing checks let the task run even if no dialog was ever created or it
        // was already closed.
        if (LoadingDialogHolder.progressDialog != null && LoadingDialogHolder.progressDialog.isShowing()) {
            LoadingDialogHolder.progressDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, target));
    }
}
