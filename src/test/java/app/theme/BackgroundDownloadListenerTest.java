/*
 * Checks the photo download flow on the online photos page against a stub server: tapping a row's
 * download saves the image under external storage in a folder named after the app, updates the row
 * and lets a later tap open the crop screen. setUp points PrefsHolder.photosUrl at the server,
 * clears the static backgrounds list and waits for the first 12 photos. adapter.ready tells when
 * the download in progress has finished; the shared helpers come from
 * UnsplashBackgroundFragmentTest.
 */
package app.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.CropImageActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHolder;
import app.wallpaper.UnsplashBackgroundFragment;
import stubserver.StubServer;

import static app.wallpaper.UnsplashBackgroundFragmentTest.goOffline;
import static app.wallpaper.UnsplashBackgroundFragmentTest.openPhotosTab;
import static app.wallpaper.UnsplashBackgroundFragmentTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDownloadListenerTest {
    private StubServer server;
    private UnsplashBackgroundFragment page;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        // The URL ends at page= so a page number can follow it.
        PrefsHolder.photosUrl = server.baseUrl() + "/photos?per_page=12&page=";
        PrefsHolder.backgrounds = new ArrayList<>();
        page = openPhotosTab(true);
        waitFor(() -> page.adapter.getItemCount() == 12);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BackgroundAdapter.BackgroundViewHolder row(int i) {
        return (BackgroundAdapter.BackgroundViewHolder) page.recyclerView.findViewHolderForAdapterPosition(i);
    }

    private File saved(int i) {
        // Expected path is external storage, then the app name, then the photo id with .jpeg; the
        // id comes from the static list, so its order must match the adapter rows.
        return new File(Environment.getExternalStorageDirectory(), page.getString(R.string.app_name) + "/" + PrefsHolder.backgrounds.get(i).id + ".jpeg");
    }

    @Test
    public void downloadSavesShowsAndOpensCrop() throws Exception {
        row(0).downloadLayout.performClick();
        // The row's progress bar shows while its download runs.
        assertEquals(View.VISIBLE, row(0).progressBar.getVisibility());
        waitFor(() -> page.adapter.ready);
        assertTrue(saved(0).length() > 0);
        assertEquals(View.GONE, row(0).progressBar.getVisibility());
        // A finished download hides both the progress bar and the download button.
        assertEquals(View.GONE, row(0).downloadLayout.getVisibility());

        row(1).downloadLayout.performClick();
        // A new tap clears ready at once, so it stays false until the second download finishes.
        assertFalse(page.adapter.ready);
        waitFor(() -> page.adapter.ready && saved(1).exists());

        // Tapping a downloaded row itself opens the crop screen with the saved file's path.
        row(0).mainLayout.performClick();
        Intent crop = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(saved(0).getPath(), crop.getStringExtra("background"));
    }

    @Test
    public void failedDownloadLeavesNoFileAndFreesTheQueue() throws Exception {
        // Pointing a row at a file the server lacks makes its download fail.
        PrefsHolder.backgrounds.get(2).downloadUrl = server.baseUrl() + "/files/photos/missing.jpg";
        row(2).downloadLayout.performClick();
        waitFor(() -> page.adapter.ready);
        // After a failure ready comes back, no partial file is left and the download button stays
        // visible for another try.
        assertFalse(saved(2).exists());
        assertEquals(View.VISIBLE, row(2).downloadLayout.getVisibility());
    }

    @Test
    public void offlineTapOnlyToasts() {
        // With no network the tap only shows a toast: no download starts and ready stays true.
        goOffline();
        row(0).downloadLayout.performClick();
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.adapter.ready);
        assertFalse(saved(0).exists());
    }
}
