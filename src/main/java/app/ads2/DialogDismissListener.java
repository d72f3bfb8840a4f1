/*
 * Click listener that dismisses the dialog it was built with; the activity argument is not kept.
 */
package app.ads2;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(AdsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View view) { dialog.dismiss(); }
}
