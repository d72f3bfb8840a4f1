/*
 * A click handler bound to one dialog and one SkipActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;

/** "Yes" of the exit dialog: dismisses it and closes the app. */
public class YesClickListener implements View.OnClickListener {
    public final SkipActivity activity;
    public final Dialog dialog;

    public YesClickListener(SkipActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity.
        activity.finishAffinity();
    }
}
