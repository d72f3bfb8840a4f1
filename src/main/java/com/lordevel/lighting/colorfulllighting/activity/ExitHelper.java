package com.lordevel.lighting.colorfulllighting.activity;

/**
 * Steps the screens take when leaving. Neither gets the activity, so each screen does its own
 * leaving: MainDesActivity opens the exit screen, TAEdgeLightingSettingActivity falls back to the
 * default back handling.
 */
public class ExitHelper {
    /** Called before the exit screen opens; nothing to prepare. */
    public static void prepareExit() {
    }

    /** Called when the border settings screen is left; nothing beyond closing it. */
    public static void onBack() {
    }
}
