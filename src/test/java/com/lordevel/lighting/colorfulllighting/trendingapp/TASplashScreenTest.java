/*
 * Tests the splash screen against a local StubServer that serves ad ids through the Firebase
 * database client. setUp points the database URL at the server and blanks every ad id, so a test
 * can tell when the served values arrive. The online test checks the intro animations, the ids
 * that were read, and that the Skip screen opens exactly 5000 ms after creation. The other tests
 * check that leaving early or being offline starts nothing later, and that a database URL with a
 * path is refused.
 */
package com.lordevel.lighting.colorfulllighting.trendingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.google.firebase.FirebaseApp;
import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import config.AdConfig;
import com.google.firebase.database.DatabaseException;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TASplashScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        FirebaseApp.getInstance().options.databaseUrl = server.baseUrl();
        // Blanking the ids first gives the polling loop below something to wait for and keeps
        // values left by a previous test from passing the assertion.
        AdConfig.fbBannerId = AdConfig.fbNativeId = AdConfig.fbInterstitialId = "";
        AdConfig.amBannerId = AdConfig.amNativeAdvanceId = AdConfig.amInterstitialId = AdConfig.amAppOpenId = "";
    }

    @After
    public void tearDown() {
        // The server is stopped after each test so the next setUp starts its own.
        server.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void onlineReadsIdsThenOpensSkip() throws Exception {
        // Only create() runs at first, so the animations on the logo and text can be checked
        // before the later lifecycle steps.
        ActivityController<TASplashScreen> controller = Robolectric.buildActivity(TASplashScreen.class).create();
        // Creation time on the uptime clock is the base for the 5000 ms launch check below.
        long created = SystemClock.uptimeMillis();
        TASplashScreen splash = controller.get();
        assertTrue(splash.findViewById(R.id.splsh_logo).getAnimation() instanceof AlphaAnimation);
        assertTrue(splash.findViewById(R.id.splsh_text).getAnimation() instanceof TranslateAnimation);
        controller.start().resume().visible();
        // The database reply arrives on another thread, so the loop sleeps in real time, up to 100
        // × 50 ms = 5 s. It idles the main looper after each sleep to deliver callbacks and stops
        // once the last id is filled.
        for (int i = 0; i < 100 && AdConfig.amAppOpenId.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("stub-fan-banner|stub-fan-native|stub-fan-interstitial|stub-am-banner|stub-am-native-advance|stub-am-interstitial|stub-am-app-open",
                String.join("|", AdConfig.fbBannerId, AdConfig.fbNativeId, AdConfig.fbInterstitialId, AdConfig.amBannerId,
                        AdConfig.amNativeAdvanceId, AdConfig.amInterstitialId, AdConfig.amAppOpenId));

        // Idles to 4999 ms after creation, less the test-clock time already spent; nothing may
        // start yet, and one more millisecond must start SkipActivity and finish the splash.
        idle(created + 4999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertEquals(SkipActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        ActivityController<TASplashScreen> controller = Robolectric.buildActivity(TASplashScreen.class).setup();
        // Leaving after 1 s, then waiting 6 s, past the 5000 ms mark, proves no pending start
        // survives destroy.
        idle(1000);
        controller.pause().stop().destroy();
        idle(6000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void offlineClosesTheTask() {
        // A disconnected mobile network must make the splash toast and finish within 2.5 s, and
        // nothing may start afterwards.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        TASplashScreen splash = Robolectric.buildActivity(TASplashScreen.class).setup().get();
        idle(2500);
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void databaseUrlWithPathIsRefused() {
        // With a path appended to the database URL, create() must throw a DatabaseException whose
        // message names that path.
        FirebaseApp.getInstance().options.databaseUrl = server.baseUrl() + "/ad_ids";
        DatabaseException e = assertThrows(DatabaseException.class, () -> Robolectric.buildActivity(TASplashScreen.class).create());
        assertTrue(e.getMessage(), e.getMessage().endsWith("it includes a path: /ad_ids"));
    }
}
