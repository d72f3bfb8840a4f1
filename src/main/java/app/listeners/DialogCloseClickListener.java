/*
 * Click handler that dismisses the given dialog; the null and isShowing checks make a tap on an
 * absent or closed dialog do nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;

public class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClickListener(SkipActivity skipActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
