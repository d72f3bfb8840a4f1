/*
 * Drives the app's screens against a local stub server to check that the ads config fetched at the
 * splash screen controls the main-screen popup ad and the rating prompt. AdsConfig,
 * MainDesActivity.ratingShown and the fetched list are static and shared by every test, so setUp
 * resets them before starting the splash and waiting for its fetch. awaitFetch waits for a new
 * list, startMainPopup holds back the main screen's own fetch until its popup is chosen, and drain
 * clears recorded activity starts so later checks see only new ones.
 */
package app.ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.MainDesActivity;
import com.lordevel.lighting.colorfulllighting.activity.TAEdgeLightingSettingActivity;
import com.lordevel.lighting.colorfulllighting.activity.ThemePreviewActivity;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;
import com.lordevel.lighting.colorfulllighting.trendingapp.TASplashScreen;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.prefs.PrefsHolder;
import app.wallpaper.MainFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void fetchConfigFromSplash() throws Exception {
        server = new StubServer(0);
        AdsConfig.baseUrl = server.baseUrl() + "/Ads/";
        AdsConfig.adsPositionIndex = 0;
        MainDesActivity.ratingShown = false;
        AdsConfig.adsList = new ArrayList<>();
        // The splash screen's fetch must store exactly one config entry before any test runs.
        awaitFetch(() -> Robolectric.buildActivity(TASplashScreen.class).setup());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs start, which fetches the ads config, and waits until the fetch has stored it. */
    private void awaitFetch(Runnable start) throws InterruptedException {
        // The fetch counts as done only when adsList is a different, non-empty list object, so the
        // old reference is kept for an identity comparison.
        ArrayList<RatingItem> old = AdsConfig.adsList;
        start.run();
        // Polls up to 200 times at 25 ms, about 5 seconds, sleeping instead of idling the looper
        // because the list is replaced from a background task; the assertion after the loop fails
        // the test if the fetch never lands.
        for (int i = 0; i < 200 && (AdsConfig.adsList == old || AdsConfig.adsList.isEmpty()); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, AdsConfig.adsList.size());
        // Discards the activity starts made while the screen was set up, so later
        // getNextStartedActivity calls return only starts caused by the test.
        drain();
    }

    private void drain() {
        // Each call removes one recorded start, so the loop body stays empty and ends once the
        // queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    private Dialog startMainPopup() throws InterruptedException {
        // Holds the main screen's own config fetch until it has picked its popup from the splash's list.
        ArrayList<Runnable> held = new ArrayList<>();
        awaitFetch(() -> {
            // Captures every AsyncTask the main screen submits instead of running it, so its fetch
            // cannot replace the list before the popup is picked from the splash's list.
            ShadowPausedAsyncTask.overrideExecutor(held::add);
            try {
                Robolectric.buildActivity(MainDesActivity.class).setup();
            } finally {
                // The override is cleared even if setup throws, so later AsyncTasks in the test
                // run normally.
                ShadowPausedAsyncTask.overrideExecutor(null);
            }
            // After setup the held tasks go to the real thread pool, so the fetch that awaitFetch
            // waits for runs now.
            held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        });
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The popup is the showing dialog that has a txtTitle view; the rate prompt and other
            // dialogs lack it.
            if (d.isShowing() && d.findViewById(R.id.txtTitle) != null) return d;
        }
        throw new AssertionError("no popup ad");
    }

    private Drawable awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 200 times, idling the main looper after each 25 ms sleep so the image load
        // can deliver its drawable; returns null if none ever arrives.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    private void assertStorePage(String pkg) {
        // Consumes the next recorded start and checks that it views the store page for pkg.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    /**
     * Counts every rate dialog shown so far, open or closed, by its iv_submit view, so the count
     * grows by one per prompt.
     */
    private int rateDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.iv_submit) != null) n++;
        }
        return n;
    }

    @Test
    public void mainScreenPopupShowsFetchedAdAndOpensItsStorePage() throws Exception {
        Dialog dialog = startMainPopup();
        assertEquals("Quick Notes", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Write down anything in a tap.", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
        Drawable image = awaitImage(dialog.findViewById(R.id.imgLogo));
        // The fetched logo must be twice as wide as it is high, within 0.05.
        assertEquals(2.0, (double) image.getIntrinsicWidth() / image.getIntrinsicHeight(), 0.05);
        dialog.findViewById(R.id.btnNoThanks).performClick();
        assertFalse(dialog.isShowing());
        // No Thanks closes the popup without starting anything.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Editing the stored ad changes the next popup: with an empty image name and redirect 1,
        // No Thanks is hidden and the logo is square.
        PopupAd ad = AdsConfig.adsList.get(0).popupAds.get(0);
        ad.adsImage = "";
        ad.redirect = 1;
        // The second popup is built from the edited list, because startMainPopup holds the new
        // fetch until the popup is picked.
        dialog = startMainPopup();
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNoThanks).getVisibility());
        image = awaitImage(dialog.findViewById(R.id.imgLogo));
        assertEquals(image.getIntrinsicWidth(), image.getIntrinsicHeight());
        dialog.findViewById(R.id.btnFree).performClick();
        assertStorePage("com.example.housead.notes");
        assertFalse(dialog.isShowing());
        // A click on the main view still opens the store page after the dialog has closed.
        dialog.findViewById(R.id.mainView).performClick();
        assertStorePage("com.example.housead.notes");
    }

    @Test
    public void ratingPromptFollowsFetchedModeUntilRated() throws Exception {
        // show_rate 1 in the data: every occasion
        Robolectric.buildActivity(TAEdgeLightingSettingActivity.class).setup();
        assertEquals(1, rateDialogs());
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.iv_close).performClick();
        assertFalse(rate.isShowing());

        // Under mode 2 the theme preview opens without a prompt, so the count stays 1.
        AdsConfig.adsList.get(0).flags.showRate.setValue(2);
        Intent preview = new Intent(app, ThemePreviewActivity.class)
                .putExtra(PrefsHolder.themeExtraKey, "android.resource://" + app.getPackageName() + "/" + R.drawable.ic_theme_2)
                .putExtra("current_theme_color", PrefsHolder.theme2Color);
        Robolectric.buildActivity(ThemePreviewActivity.class, preview).setup();
        assertEquals(1, rateDialogs());
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // The main screen's fetch replaces adsList, so the rule object from the old list is put
        // back; this keeps mode 2 and lets later setValue calls reach the live config.
        RatingRule rule = AdsConfig.adsList.get(0).flags.showRate;
        ActivityController<MainDesActivity> main = Robolectric.buildActivity(MainDesActivity.class);
        awaitFetch(main::setup);
        AdsConfig.adsList.get(0).flags.showRate = rule;
        // Turning the wallpaper switch on, registering the edge-lighting service as live
        // wallpaper, then pausing and resuming the main screen is the occasion that brings the
        // second prompt under mode 2.
        MainFragment.wallpaperSwitch.performClick();
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, ServiceEdgeLighting.class));
        main.pause().resume();
        assertEquals(2, rateDialogs());
        drain();

        // Under mode 3 the first two openings of the background screen show nothing and the third
        // shows a prompt, taking the count from 2 to 3.
        rule.setValue(3);
        Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup();
        Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup();
        assertEquals(2, rateDialogs());
        Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup();
        assertEquals(3, rateDialogs());
        // Submitting opens this app's own store page and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_submit).performClick();
        assertStorePage(app.getPackageName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After the user has rated, even mode 1, which prompted on every occasion, shows no
        // further prompt.
        rule.setValue(1);
        Robolectric.buildActivity(TAEdgeLightingSettingActivity.class).setup();
        assertEquals(3, rateDialogs());
    }
}
