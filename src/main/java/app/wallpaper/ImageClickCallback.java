/*
 * Wraps one ImageBackgroundFragment so the adapter holding this callback can reach that fragment.
 */
package app.wallpaper;

import app.callback.ItemClickListener;

/**
 * Holds the image fragment and is installed as the adapter callback in onCreateView.
 */
public class ImageClickCallback implements ItemClickListener<Integer> {
    public final ImageBackgroundFragment fragment;
    public ImageClickCallback(ImageBackgroundFragment imgfrag) {
        fragment = imgfrag;
    }
}
