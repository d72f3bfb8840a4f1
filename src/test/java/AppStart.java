/*
 * Drives the app in Robolectric with a paused main looper, so no scheduled step runs until the
 * test advances the clock. A StubServer receives every remote call: the Firebase database, the
 * more-apps list, the ads configuration and the photo API. The screens are followed through the
 * intents the app starts, not through real navigation. The server is stopped in finally, even when
 * a step throws.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.SkipActivity;
import com.lordevel.lighting.colorfulllighting.trendingapp.TASplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ads2.AdsConfig;
import app.prefs.PrefsHolder;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the stand-in servers on 127.0.0.1, the launcher intent, the main looper
 * run through the delays; prints each screen reached and saves it as target/screens/N-Name.png.
 * Run it with `mvn -B test -Dtest=AppStart`; the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    /**
     * The counter that show increments; it numbers the printed lines and the PNG names from 1.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        try {
            String base = server.baseUrl();
            // These static addresses are replaced before the first activity is built, because the
            // screens read them as they start.
            com.google.firebase.FirebaseApp.getInstance().options.databaseUrl = base;
            SkipActivity.moreAppsUrl = base + "/apps/Web-services/More_App.php";
            AdsConfig.baseUrl = base + "/Ads/";
            PrefsHolder.photosUrl = base + "/photos?per_page=12&page=";
            PrefsHolder.searchUrl = base + "/search/photos?per_page=12&query=";
            System.out.println("stand-in servers on " + base);

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup() takes the activity through create, start, resume and visible, so it has a
            // window to read.
            Activity activity = Robolectric.buildActivity(TASplashScreen.class, launcher).setup().get();
            show(activity);
            // follow returns the splash itself if it starts nothing within ten seconds of looper
            // time.
            activity = follow(activity, 10);
            show(activity);
            if (activity instanceof SkipActivity) {
                RecyclerView grid = activity.findViewById(R.id.recyclerview);
                // Real sleep lets work off the main thread progress, and idle runs whatever it
                // posted back. The loop stops once the adapter has items, or after about 5 s.
                for (int i = 0; i < 50 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.println("  more apps: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount()));
                show(activity);
                // The skip tap is followed for five seconds of looper time, and whatever screen
                // results is shown.
                activity.findViewById(R.id.btn_skip).performClick();
                show(follow(activity, 5));
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for up to the given seconds and starts the next activity the app asks for. */
    private Activity follow(Activity from, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            // idleFor moves the paused looper's clock forward 100 ms and runs every task due by
            // then, so postDelayed work such as DelayedLaunchRunnable fires at its set time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent; the first one found is built as a new
            // activity from its component class name.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    return Robolectric.buildActivity(cls, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // If nothing starts within seconds * 10 steps, the caller keeps the same activity.
        return from;
    }

    private void show(Activity activity) throws Exception {
        // Idle first, so posted layout and UI work is done before texts and sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen " + (++screen) + ": " + name + texts);
        // A decor view with no size, one that was never laid out, is only printed, not drawn.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // For example, a second screen of class SkipActivity becomes
            // target/screens/2-SkipActivity.png.
            File png = new File(dir, screen + "-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE skips its whole subtree, so hidden text is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are appended in depth-first child order, each after " | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
