/*
 * Made only of static fields, which the screens read and write directly with no locking. The
 * palettes are built once, when the class is first loaded. prefs stays null until some screen
 * assigns it. AppStart overwrites photosUrl and searchUrl before the first screen starts, so the
 * initial addresses apply only when nothing replaces them.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.graphics.Color;

import app.model.UnsplashImage;

import java.util.ArrayList;

/**
 * Values that the screens share: the "aspi.borderlight" preferences, the pending-screen marker that
 * AdInterstitialLauncher broadcasts, the theme palettes, the photo API addresses and the loaded
 * photo list.
 */
public class PrefsHolder {
    public static SharedPreferences prefs;
    /** Suffix of the broadcast that opens the next screen; "" when nothing is pending. */
    public static String pendingActivity = "";
    /** Extra that carries a theme's image URI to the preview. */
    public static final String themeExtraKey = "theme_image";

    /** Photo API: a page number is appended to photosUrl; the query, then "&page=N", to searchUrl. */
    public static String photosUrl = "https://api.unsplash.com/photos?client_id=&per_page=30&page=";
    /**
     * Ends in query=, so the caller appends the search text and then the page part; both addresses
     * ask for 30 items per page.
     */
    public static String searchUrl = "https://api.unsplash.com/search/photos?client_id=&per_page=30&query=";
    /**
     * One mutable list shared by every screen, so a screen that clears or fills it changes what
     * the others see.
     */
    public static ArrayList<UnsplashImage> backgrounds = new ArrayList<>();

    /**
     * Each palette holds six colours in border order. The arrays are handed out by reference, so
     * writing into one changes that theme for every later reader.
     */
    public static int[] theme1Color = palette("#FF0000", "#FF00FF", "#00FFFF", "#00FF00", "#0000FF", "#FFFF00");
    public static int[] theme2Color = palette("#FF5722", "#FF9800", "#FFC107", "#FFEB3B", "#FF9800", "#FF5722");
    public static int[] theme3Color = palette("#2196F3", "#03A9F4", "#00BCD4", "#3F51B5", "#03A9F4", "#2196F3");
    public static int[] theme4Color = palette("#4CAF50", "#8BC34A", "#CDDC39", "#009688", "#8BC34A", "#4CAF50");
    public static int[] theme5Color = palette("#E91E63", "#F48FB1", "#9C27B0", "#E040FB", "#F48FB1", "#E91E63");
    public static int[] theme6Color = palette("#FFFFFF", "#B0BEC5", "#607D8B", "#ECEFF1", "#B0BEC5", "#FFFFFF");
    public static int[] theme7Color = palette("#F44336", "#FFFFFF", "#F44336", "#FFFFFF", "#F44336", "#FFFFFF");
    public static int[] theme8Color = palette("#673AB7", "#3F51B5", "#2196F3", "#673AB7", "#3F51B5", "#2196F3");
    public static int[] theme9Color = palette("#00E676", "#1DE9B6", "#00B0FF", "#00E676", "#1DE9B6", "#00B0FF");
    public static int[] theme10Color = palette("#FFD600", "#FF6D00", "#DD2C00", "#FFD600", "#FF6D00", "#DD2C00");
    public static int[] theme11Color = palette("#795548", "#A1887F", "#FFCC80", "#795548", "#A1887F", "#FFCC80");
    public static int[] theme12Color = palette("#18FFFF", "#FF4081", "#18FFFF", "#FF4081", "#18FFFF", "#FF4081");
    public static int[] theme13Color = palette("#76FF03", "#FFFF00", "#76FF03", "#FFFF00", "#76FF03", "#FFFF00");
    public static int[] theme14Color = palette("#D500F9", "#651FFF", "#2979FF", "#00E5FF", "#651FFF", "#D500F9");
    public static int[] theme15Color = palette("#FF1744", "#FF9100", "#FFEA00", "#00E676", "#2979FF", "#D500F9");
    public static int[] theme16Color = palette("#C0C0C0", "#FFD700", "#C0C0C0", "#FFD700", "#C0C0C0", "#FFD700");

    /**
     * Color.parseColor turns each "#RRGGBB" string into one packed int at full opacity. It throws
     * IllegalArgumentException on a string it cannot parse, which here would fail the class's
     * static initialisation.
     */
    private static int[] palette(String... colors) {
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            result[i] = Color.parseColor(colors[i]);
        }
        return result;
    }
}
