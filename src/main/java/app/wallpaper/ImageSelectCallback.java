/*
 * Keeps the fragment it was built for; the fragment sets it as its adapter's selection callback.
 */
package app.wallpaper;

import app.callback.ItemSelectListener;

public class ImageSelectCallback implements ItemSelectListener<Integer, String> {
    public final UnsplashBackgroundFragment fragment;

    public ImageSelectCallback(UnsplashBackgroundFragment fragment) {
        this.fragment = fragment;
    }
}
