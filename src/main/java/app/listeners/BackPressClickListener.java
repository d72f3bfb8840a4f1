/*
 * Click handler that runs the privacy policy activity's normal back-press handling, so the tap
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.lordevel.lighting.colorfulllighting.activity.PrivacyPolicyActivity;

public class BackPressClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public BackPressClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
