/*
 * Wraps a GifDrawable as a Glide resource. Its size is the drawable's reported size, and
 * initialize prepares the first frame for drawing.
 */
package gif;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends DrawableResource<GifDrawable> {


    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    /** Stops the animation and frees the decoder and its frames. */
    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public void initialize() {
        // Gets the first frame's drawing caches ready before the first draw rather than during it.
        drawable.getFirstFrame().prepareToDraw();
    }
}
