package app.wallpaper;

import listener.ItemClickListener;

/**
 * Holds the image fragment and is installed as the adapter callback in onCreateView.
 */
public class ImageSelectListener implements ItemClickListener<Integer> {
    public final ImageBackgroundFragment fragment;
    public ImageSelectListener(ImageBackgroundFragment imgfrag) {
        fragment = imgfrag;
    }
}
