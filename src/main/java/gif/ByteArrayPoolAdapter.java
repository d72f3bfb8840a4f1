/*
 * Supplies a GIF decoder with bitmaps and with byte and int arrays. Bitmaps always come from and
 * go back to the BitmapPool. Arrays come from the ArrayPool when one is given and from plain
 * allocation otherwise; with no ArrayPool, released arrays are simply dropped.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ByteArrayPoolAdapter implements GifDecoder.BitmapProvider {
    /**
     * Used without a null check, so a BitmapPool is required. The ArrayPool may be null.
     */
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public ByteArrayPoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }


    @Override
    public byte[] obtainByteArray(int size) {
        if (arrayPool == null) {
            return new byte[size];
        } else {
            return arrayPool.get(size, byte[].class);

        }
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty may return a bitmap that still holds old pixels, so the decoder must write
        // every pixel it relies on.
        return bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @Override
    public void release(byte[] bytes) {
        if (arrayPool != null) {
            arrayPool.put(bytes);
        }
    }

    @Override
    public int[] obtainIntArray(int size) {
        if (arrayPool == null) {
            return new int[size];
        }
        return arrayPool.get(size, int[].class);
    }

    @Override
    public void release(int[] array) {
        if (arrayPool != null) {
            arrayPool.put(array);
        }
    }
}
