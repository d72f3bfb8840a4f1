/*
 * Wraps one private preferences file named border_light_controller for the app's ad, rating and
 * start-up settings.
 */
package controller;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings store for ads, rating and start-up flags. */
public class BorderLightController {
    public SharedPreferences preferences;

    public BorderLightController(Context context) {
        preferences = context.getSharedPreferences("border_light_controller", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // Each put opens its own editor and calls apply, so the value is visible in memory at once
        // and written to disk later.
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
