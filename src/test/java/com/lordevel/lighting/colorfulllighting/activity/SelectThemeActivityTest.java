/*
 * Tests the theme grid: sixteen cells in two columns, with the first selected. Every other cell
 * has a download button that saves the drawn cell to external storage after three seconds. Tapping
 * a cell selects it only once its file exists, and then opens the preview screen, which stores the
 * theme's colours. Helpers reach cells by adapter position and build each theme's file path, where
 * cell position p maps to theme_(p+1): cell 1 is theme_2.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.colorfulllighting.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHolder;
import app.wallpaper.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {
    private SelectThemeActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        grid = activity.findViewById(R.id.rv_select_theme);
        idle(0);
    }

    private void idle(long ms) {
        // 100 ms is added to every wait so work due at exactly the given delay has run; idle(3000)
        // advances 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 100));
    }

    private View cell(int position, int id) {
        // Only bound cells have a view holder; an unbound position gives a NullPointerException
        // here.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Drawable.ConstantState bg(int res) {
        // Drawables from one resource share a ConstantState, so comparing these tells which
        // background a cell uses.
        return activity.getApplicationContext().getResources().getDrawable(res).getConstantState();
    }

    private File saved(int n) {
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/theme_" + n + ".jpeg");
    }

    @Test
    public void gridShowsSixteenThemesInTwoColumnsFirstHighlighted() {
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertSame(bg(R.drawable.ic_selected_theme_bg), cell(0, R.id.rl_img_bg).getBackground().getConstantState());
        assertSame(bg(R.drawable.ic_theme_bg), cell(1, R.id.rl_img_bg).getBackground().getConstantState());
        // The selected first cell hides its download button; the others show it.
        assertEquals(View.GONE, cell(0, R.id.iv_download).getVisibility());
        assertEquals(View.VISIBLE, cell(1, R.id.iv_download).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the save crops the cell's drawn pixels
    public void downloadSavesTheCellAfterThreeSeconds() {
        cell(1, R.id.iv_download).performClick();
        assertEquals(View.VISIBLE, cell(1, R.id.pb_download).getVisibility());
        // A second download while the first is still running is refused with a toast.
        cell(2, R.id.iv_download).performClick();
        assertEquals("Please wait..", ShadowToast.getTextOfLatestToast());
        idle(3000);
        // After three seconds, cell 1's image is in theme_2, and the file is non-empty because
        // native graphics drew real pixels.
        assertTrue(saved(2).length() > 0);
        assertEquals(View.GONE, cell(1, R.id.pb_download).getVisibility());
        cell(1, R.id.rl_img_bg).performClick();
        // With its file saved, a tap now selects the cell, and selectedBorder holds position 1.
        assertEquals(1, PrefsHolder.prefs.getInt("selectedBorder", 0));
        idle(0);

        // Every network is marked disconnected, so the next download is refused with the
        // no-connection toast.
        for (NetworkInfo info : ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        cell(2, R.id.iv_download).performClick();
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveLeavesNoFileAndOffersTheDownloadAgain() {
        // Without native graphics the cell draws no pixels, so there is nothing to write.
        cell(1, R.id.iv_download).performClick();
        idle(3000);
        assertFalse(saved(2).exists());
        // A failed save puts the download button back and hides the progress bar, so the download
        // can be tried again.
        assertEquals(View.VISIBLE, cell(1, R.id.iv_download).getVisibility());
        assertEquals(View.GONE, cell(1, R.id.pb_download).getVisibility());
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnSavedThemeSelectsItAndPreviewStoresItsColours() throws Exception {
        cell(1, R.id.rl_img_bg).performClick();
        idle(0);
        // Without a saved file, the tap stores no selection and starts no preview.
        assertFalse(PrefsHolder.prefs.contains("selectedBorder"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        saved(2).getParentFile().mkdirs();
        // An empty file is enough for the tap to count theme_2 as saved.
        saved(2).createNewFile();
        cell(1, R.id.rl_img_bg).performClick();
        idle(0);
        assertEquals(1, PrefsHolder.prefs.getInt("selectedBorder", 0));
        assertSame(bg(R.drawable.ic_selected_theme_bg), cell(1, R.id.rl_img_bg).getBackground().getConstantState());
        assertSame(bg(R.drawable.ic_theme_bg), cell(0, R.id.rl_img_bg).getBackground().getConstantState());

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets cell 1's drawable as a resource URI string under themeExtraKey.
        assertEquals(activity.resourceUri(R.drawable.ic_theme_2), preview.getStringExtra(PrefsHolder.themeExtraKey));
        Robolectric.buildActivity(ThemePreviewActivity.class, preview).setup();
        // Setting up the preview stores theme2Color as the colours MainFragment loads.
        assertArrayEquals(PrefsHolder.theme2Color, MainFragment.loadColors(activity));
    }
}
