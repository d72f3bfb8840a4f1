/*
 * Checks the gallery page that lists images from the device media store. A stub ContentProvider
 * registered under the MediaStore authority answers every query with the paths in the static rows
 * array, so each test sets rows before open builds the activity. The page shows the last row first
 * in a three-column grid and a tap opens the crop screen with that path; with no rows it shows the
 * error text instead.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBackgroundFragmentTest {
    /**
     * Read by Media on every query; static so a test can set it before the provider exists.
     */
    static String[] rows = {};

    /** The device's media store, answering with the paths in rows. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order and returns one DATA column with one row
         * per path, in array order.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            for (String r : rows) c.addRow(new Object[]{r});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static ImageBackgroundFragment open() {
        // Registering under MediaStore.AUTHORITY routes the page's media queries to Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        BackgroundCustomAppActivity a = Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup().get();
        // The gallery page is pager item 0.
        return (ImageBackgroundFragment) a.pagerAdapter.getItem(0);
    }

    @Test
    public void newestLastRowShowsFirstInThreeColumnsAndOpensTheCropScreen() {
        rows = new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg", "/sdcard/d.jpg"};
        ImageBackgroundFragment f = open();
        assertEquals(View.VISIBLE, f.imageList.getVisibility());
        assertEquals(3, ((GridLayoutManager) f.imageList.getLayoutManager()).getSpanCount());
        assertEquals(4, f.adapter.getItemCount());
        // Position 0 holds the last row, d.jpg, so the newest path is shown first.
        f.imageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_thumb).performClick();
        // Idling runs the work the tap posted, so the activity start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/d.jpg", started.getStringExtra("background"));
    }

    @Test
    public void noImagesShowsTheErrorText() {
        rows = new String[]{};
        ImageBackgroundFragment f = open();
        assertEquals(View.VISIBLE, f.errorText.getVisibility());
        assertEquals(View.GONE, f.imageList.getVisibility());
    }
}
