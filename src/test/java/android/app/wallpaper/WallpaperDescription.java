package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in
 * its method signatures, which the sdk 35 runtime lacks, so WallpaperManager cannot load without
 * it. Only its name is needed; no sdk 35 path uses it.
 */
public class WallpaperDescription {
}
