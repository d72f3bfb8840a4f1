/*
 * On click, stores autostartup as 1, closes the dialog and launches an explicit activity whose
 * package and class names are the activity's extraTag and extraLabel.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.lordevel.lighting.colorfulllighting.activity.BaseAppActivity;

public class LaunchAppClickListener implements View.OnClickListener {
    public final BaseAppActivity activity;
    public final Dialog dialog;

    public LaunchAppClickListener(BaseAppActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception silently ends the sequence, so a failed launch still leaves the preference
        // written and the dialog closed.
        try {
            activity.borderController.preferences.edit().putInt("autostartup", 1).apply();
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity.extraTag, activity.extraLabel));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
