/*
 * Applies a bitmap transformation to an animated GIF. The transformation runs once on the first
 * frame, and the drawable is handed both that transformation and the transformed frame so it can
 * apply the same change to later frames. The same resource is returned, changed in place. Cache
 * keys, equality and hash all delegate to the wrapped bitmap transformation, so two instances
 * wrapping equal transformations are interchangeable.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GifDrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(Transformation<Bitmap> bitmapTransformation) {
        // A null transformation is rejected at construction, so transform, updateDiskCacheKey,
        // equals and hashCode can use it without checks.
        if (bitmapTransformation == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.bitmapTransformation = bitmapTransformation;
        }
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = gifDrawable.getFirstFrame();
        // The first frame is wrapped temporarily so it can be passed to the bitmap transformation,
        // with the pool available for any new bitmap.
        BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);
        Resource<Bitmap> transformedBitmapResource = this.bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        // The wrapper is recycled only when the transformation returned a different resource. When
        // the frame came back unchanged, it is kept as the transformed frame.
        if (!bitmapResource.equals(transformedBitmapResource)) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformedBitmapResource.get();
        Transformation<Bitmap> transformation = this.bitmapTransformation;
        // The drawable stores the transformation for later frames and the transformed bitmap as
        // its new first frame.
        gifDrawable.setFrameTransformation(transformation, transformedBitmap);
        return resource;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        this.bitmapTransformation.updateDiskCacheKey(digest);
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return this.bitmapTransformation.equals(other.bitmapTransformation);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
