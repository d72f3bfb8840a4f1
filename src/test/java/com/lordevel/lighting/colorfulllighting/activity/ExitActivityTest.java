/*
 * Checks the exit screen's buttons by the intents they start: rate, yes, no and back. Each is
 * tried on a fresh screen, since yes finishes it. next reads the class of the latest started
 * activity, and open builds the screen fully set up.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lordevel.colorfulllighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private static String next(ExitActivity exit) {
        return shadowOf(exit).getNextStartedActivity().getComponent().getClassName();
    }

    private static ExitActivity open() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void rateFallsBackToWebPageWithoutStore() {
        Application app = RuntimeEnvironment.getApplication();
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL resolves, and checkActivities(true) makes starting an unresolvable
        // intent throw, so the store link fails and the screen must fall back to this page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        ExitActivity exit = open();
        exit.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void yesOpensMoreAppsNoAndBackOpenMain() {
        ExitActivity exit = open();
        exit.findViewById(R.id.yes).performClick();
        assertEquals(SkipActivity.class.getName(), next(exit));
        assertTrue(exit.isFinishing());

        exit = open();
        exit.findViewById(R.id.no).performClick();
        // No and back both lead to the main screen; only yes is checked to finish the screen.
        assertEquals(MainDesActivity.class.getName(), next(exit));

        exit = open();
        exit.onBackPressed();
        assertEquals(MainDesActivity.class.getName(), next(exit));
    }
}
