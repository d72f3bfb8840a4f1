/*
 * A single static slot, shared by the screen that shows the dialog and DelayedLaunchRunnable.
 */
package adutils;

import android.app.ProgressDialog;

/** The "Loading Ads..." dialog that SkipActivity shows before the main screen opens. */
public class LoadingDialogHolder {
    public static ProgressDialog progressDialog;
}
