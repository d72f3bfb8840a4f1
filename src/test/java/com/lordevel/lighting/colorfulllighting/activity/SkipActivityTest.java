/*
 * Tests the more-apps screen against a local StubServer. It covers the grid built from the
 * server's reply, store links, an unexpected reply shape, the skip button's timed hop to the main
 * screen and the exit dialog's three buttons. moreAppsUrl is static, so setUp points it at the
 * server before each test builds the activity, and the server is stopped after each test. Network
 * replies and image loads arrive off the main thread, so waitFor polls real time while idling the
 * main looper.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.colorfulllighting.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adutils.LoadingDialogHolder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SkipActivityTest {
    private StubServer server;
    private SkipActivity skip;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        // A test may repoint this static URL, so it is reset here each time.
        SkipActivity.moreAppsUrl = server.baseUrl() + "/apps/Web-services/More_App.php";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, five seconds of real time; the final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private RecyclerView start() throws InterruptedException {
        skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // The progress bar goes away once the fetch has been handled, whether the reply was usable
        // or not.
        waitFor(() -> skip.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return skip.findViewById(R.id.recyclerview);
    }

    @Test
    public void gridShowsServerAppsAndOpensStoreLink() throws Exception {
        RecyclerView grid = start();
        // Three columns of four apps, in the order the server lists them.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        String[] names = {"Sample Notes", "Sample Clock", "Sample Torch", "Sample Paint"};
        for (int i = 0; i < names.length; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.tv_app_name)).getText().toString());
            ImageView logo = cell.findViewById(R.id.iv_app_logo);
            // Logos load separately, so each cell waits for its image.
            waitFor(() -> logo.getDrawable() != null);
        }
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent store = shadowOf(skip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Cell 2 is the torch app, so its store page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.torch", store.getDataString());
    }

    @Test
    public void replyOfAnotherShapeLeavesGridEmpty() throws Exception {
        SkipActivity.moreAppsUrl = server.baseUrl() + "/ad_ids.json";
        // A reply of another shape gives an empty grid rather than a crash.
        assertEquals(0, start().getAdapter().getItemCount());
    }

    @Test
    public void skipShowsLoadingThenMainScreen() throws Exception {
        start();
        skip.findViewById(R.id.btn_skip).performClick();
        assertTrue(LoadingDialogHolder.progressDialog.isShowing());
        assertEquals("Loading Ads...", shadowOf(LoadingDialogHolder.progressDialog).getTitle().toString());
        // The hop waits 2000 ms: at 1999 nothing has started, and one more millisecond starts the
        // main screen and closes the loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(skip).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainDesActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoadingDialogHolder.progressDialog.isShowing());
    }

    private Dialog openExitDialog(boolean viaBack) {
        if (viaBack) {
            skip.onBackPressed();
        } else {
            skip.findViewById(R.id.btn_exit).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Whichever way it opens, the dialog shows its square placeholder image.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_square).getVisibility());
        return dialog;
    }

    @Test
    public void exitDialogNoRateYes() throws Exception {
        start();
        Dialog dialog = openExitDialog(false);
        dialog.findViewById(R.id.IvNo).performClick();
        assertFalse(dialog.isShowing());

        dialog = openExitDialog(true);
        dialog.findViewById(R.id.IvRate).performClick();
        // Rate opens the store link without finishing the screen.
        assertEquals("market://details?id=" + skip.getPackageName(), shadowOf(skip).getNextStartedActivity().getDataString());
        assertFalse(skip.isFinishing());
        dialog.findViewById(R.id.Ivyes).performClick();
        assertFalse(dialog.isShowing());
        // Yes closes the dialog and finishes the screen, while no only closes the dialog.
        assertTrue(skip.isFinishing());
    }
}
