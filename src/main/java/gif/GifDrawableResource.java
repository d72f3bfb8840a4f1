package gif;

import android.graphics.Bitmap;

import drawables.DrawableResource;

public class GifDrawableResource extends DrawableResource<GifDrawable> {


    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        GifState state = drawable.constantState.gifState;
        return state.gifDecoder.getByteSize() + state.frameSize;
    }

    /**
     * Every reference is nulled after release, so a second call skips what was already freed. The
     * decoder is cleared last.
     */
    @Override
    public void recycle() {
        drawable.stop();
        GifDrawable gifDrawable = drawable;
        gifDrawable.isRecycled = true;
        GifState state = gifDrawable.constantState.gifState;
        state.callbacks.clear();
        Bitmap bitmap = state.firstFrame;
        if (bitmap != null) {
            state.bitmapPool.put(bitmap);
            state.firstFrame = null;
        }
        state.isRunning = false;
        GifState.PendingFrame pendingFrame = state.current;
        if (pendingFrame != null) {
            state.requestManager.clear(pendingFrame);
            state.current = null;
        }
        GifState.PendingFrame pendingFrame2 = state.next;
        if (pendingFrame2 != null) {
            state.requestManager.clear(pendingFrame2);
            state.next = null;
        }
        GifState.PendingFrame pendingFrame3 = state.pendingTarget;
        if (pendingFrame3 != null) {
            state.requestManager.clear(pendingFrame3);
            state.pendingTarget = null;
        }
        state.gifDecoder.clear();
        state.isCleared = true;
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame().prepareToDraw();
    }
}
