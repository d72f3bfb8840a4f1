/*
 * Click listener for a popup ad that opens the store page for the ad's app id and then dismisses
 * the dialog; all three references are fixed at construction.
 */
package app.ads2;

import android.app.Dialog;
import android.view.View;

import app.utils.AdsUtils;

public class PopupAdInstallListener implements View.OnClickListener {
    public final AdsActivity activity;
    public final PopupAd ad;
    public final Dialog dialog;

    public PopupAdInstallListener(AdsActivity activity, PopupAd popupAd, Dialog dialog) {
        this.activity = activity;
        this.ad = popupAd;
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        AdsUtils.openAppPage(activity, ad.appId);
        dialog.dismiss();
    }
}
