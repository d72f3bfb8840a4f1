/*
 * Checks that a boot-completed broadcast makes the app open the system live wallpaper chooser with
 * ServiceEdgeLighting preselected.
 */
package com.lordevel.lighting.colorfulllighting.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceAutostartTest {
    @Test
    public void bootOpensTheLiveWallpaperChooserWithOurService() {
        Application app = RuntimeEnvironment.getApplication();
        // Idling the main looper lets the broadcast receiver run before the started-activity queue
        // is read; without it the queue could still be empty.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, ServiceEdgeLighting.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
