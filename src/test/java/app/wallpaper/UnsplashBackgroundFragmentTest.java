/*
 * Checks the online photos page against a stub server that serves a photo feed in pages of 12 and
 * a search endpoint. setUp points PrefsHolder's feed and search URLs at the server and clears the
 * static backgrounds list the page fills. waitFor, goOffline and openPhotosTab are shared with
 * other test classes; openPhotosTab must cut the network before setup so the page sees no
 * connection when it starts.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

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

import app.prefs.PrefsHolder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UnsplashBackgroundFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        PrefsHolder.photosUrl = server.baseUrl() + "/photos?per_page=12&page=";
        PrefsHolder.searchUrl = server.baseUrl() + "/search/photos?per_page=12&query=";
        // Cleared so ids read by index start from this test's first page.
        PrefsHolder.backgrounds = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, sleeping 50 ms and advancing the main looper by 50 ms each round
        // so both background fetches and delayed main-thread posts can finish; after about 5
        // seconds the final assertion fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    public static void goOffline() {
        // Marks the mobile network as disconnected, so the app's connectivity check reports no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
    }

    public static UnsplashBackgroundFragment openPhotosTab(boolean online) {
        ActivityController<BackgroundCustomAppActivity> controller = Robolectric.buildActivity(BackgroundCustomAppActivity.class);
        // The activity is created but not yet set up, so the network can be cut before the page
        // starts.
        BackgroundCustomAppActivity activity = controller.get();
        if (!online) {
            goOffline();
        }
        controller.setup();
        // Clicking the tab and idling lets the fragment transaction finish, so the page is among
        // the fragments.
        activity.findViewById(R.id.unsplash_bg_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnsplashBackgroundFragment) return (UnsplashBackgroundFragment) f;
        }
        throw new AssertionError("no photos page");
    }

    private static String id(int i) {
        return PrefsHolder.backgrounds.get(i).id;
    }

    @Test
    public void feedPagesSearchesAndClears() throws Exception {
        UnsplashBackgroundFragment page = openPhotosTab(true);
        waitFor(() -> page.adapter.getItemCount() == 12);
        assertEquals("photo01-red", id(0));

        // Scrolling to the last of 12 rows loads the next page; the count reaching 20 shows it
        // added 8.
        page.recyclerView.scrollToPosition(11);
        waitFor(() -> page.adapter.getItemCount() == 20);
        assertEquals("photo13-indigo", id(12));

        page.searchField.setText("blue");
        page.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // searchMode turns on when results arrive; the query blue gives 2 rows.
        waitFor(() -> page.searchMode);
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("photo17-navy", id(1));

        page.searchField.setText("zebra");
        page.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no matches empties the list and shows the no-result toast.
        waitFor(() -> page.adapter.getItemCount() == 0);
        assertEquals("No Result Found!!!.", ShadowToast.getTextOfLatestToast());

        // Clearing leaves search mode and brings back the 20 feed rows without waiting, so the
        // feed was kept during the search.
        page.clearButton.performClick();
        assertEquals(20, page.adapter.getItemCount());
        assertFalse(page.searchMode);
    }

    @Test
    public void rotationKeepsPaging() throws Exception {
        UnsplashBackgroundFragment page = openPhotosTab(true);
        waitFor(() -> page.adapter.getItemCount() == 12);
        // Calling onConfigurationChanged directly acts as the rotation; paging must still load the
        // next page after it.
        page.onConfigurationChanged(page.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.scrollToPosition(11);
        waitFor(() -> page.adapter.getItemCount() == 20);
    }

    @Test
    public void offlineShowsNoInternetAndAsksNothing() throws Exception {
        UnsplashBackgroundFragment page = openPhotosTab(false);
        // The fixed wait gives any fetch time to run, so the empty adapter and hidden progress bar
        // show that none was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.noInternetText.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals(0, page.adapter.getItemCount());
    }
}
