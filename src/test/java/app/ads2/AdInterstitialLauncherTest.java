/*
 * Checks that tapping the privacy-policy link on the about screen, with no ad shown, sends a
 * broadcast for the policy screen to the app's own package and then starts that screen. The test
 * clicks, runs the main looper's queued work, then reads the last recorded broadcast and the next
 * started activity.
 */
package app.ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.AboutUsAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInterstitialLauncherTest {
    @Test
    public void policyLinkBroadcastsPendingScreenWithoutAdAndOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        AboutUsAppActivity about = Robolectric.buildActivity(AboutUsAppActivity.class).setup().get();
        about.findViewById(R.id.read_policies).performClick();
        // Idling the main looper runs whatever the click posted, so the broadcast and the activity
        // start are recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the newest broadcast is checked, because setting up the screen can record others
        // before the click.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(app.getPackageName() + ".PrivacyPolicyActivity", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
