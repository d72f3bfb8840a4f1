/*
 * Drives the about and privacy screens the way a user reaches them. A drawer item is picked on a
 * freshly set-up main screen, and the intent that pick queued is read back. Its target class is
 * checked, and the target is then built from that very intent. The helpers are chained, so
 * openFromDrawer always ends in open, and open can also follow a click on a screen that is already
 * open.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lordevel.colorfulllighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Picks the drawer item on the main screen and starts the screen it opens. */
    private <T extends android.app.Activity> T openFromDrawer(int item, Class<T> cls) {
        MainDesActivity main = Robolectric.buildActivity(MainDesActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return open(cls);
    }

    private <T extends android.app.Activity> T open(Class<T> cls) {
        // The started intent is posted to the main looper, so the looper is idled first; the
        // screen is built from the same intent so any extras reach it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        AboutUsAppActivity about = openFromDrawer(R.id.nav_about, AboutUsAppActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.btnBack).performClick();
        // The back button finishes the screen rather than starting another one.
        assertTrue(about.isFinishing());
    }

    @Test
    public void readPoliciesOpensThePolicyPage() {
        AboutUsAppActivity about = openFromDrawer(R.id.nav_about, AboutUsAppActivity.class);
        about.findViewById(R.id.read_policies).performClick();
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/privacyPolicy.html", shadowOf(policy.webView).getLastLoadedUrl());
        policy.findViewById(R.id.btnBack).performClick();
        assertTrue(policy.isFinishing());
    }
}
