/*
 * Tests this package's Glide GIF helpers against one tiny GIF. ByteArrayPoolAdapter hands out
 * arrays from an optional pool. A GifDrawableResource built on a StandardGifDecoder is then sized,
 * transformed with GifDrawableTransformation, encoded with GifEncoder and recycled, in that order.
 */
package gif;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableResourceTest {
    // A 1x1 GIF89a: header, two-colour table, one image of one pixel.
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    @Test
    public void arrayPoolAdapterHandsOutPooledOrNewArrays() {
        // With no array pool, a new array of exactly the requested length is returned.
        assertEquals(7, new ByteArrayPoolAdapter(null, null).obtainByteArray(7).length);
        ByteArrayPoolAdapter pooled = new ByteArrayPoolAdapter(null, new LruArrayPool());
        // A released array goes back to the LruArrayPool, so the next request of the same size
        // gets the same instance.
        byte[] bytes = pooled.obtainByteArray(64);
        pooled.release(bytes);
        assertSame(bytes, pooled.obtainByteArray(64));
    }

    @Test
    public void gifResourceTransformsEncodesAndRecycles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ByteBuffer data = ByteBuffer.wrap(GIF);
        // The decoder's adapter has a bitmap pool but no array pool, so it takes the fallback path
        // checked in the first test.
        StandardGifDecoder decoder = new StandardGifDecoder(new ByteArrayPoolAdapter(new BitmapPoolAdapter(), null),
                new GifHeaderParser().setData(data).parseHeader(), data);
        GifDrawable drawable = new GifDrawable(context, decoder, new CenterCrop(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        GifDrawableResource resource = new GifDrawableResource(drawable);
        // The size is the decoder's bytes plus the first frame, and a 1x1 ARGB_8888 frame is 4
        // bytes.
        assertEquals(decoder.getByteSize() + 4, resource.getSize());

        FitCenter fitCenter = new FitCenter();
        GifDrawableTransformation transformation = new GifDrawableTransformation(fitCenter);
        // Transform returns the same resource and installs the wrapped FitCenter as the drawable's
        // frame transformation.
        assertSame(resource, transformation.transform(context, resource, 1, 1));
        assertSame(fitCenter, drawable.getFrameTransformation());
        // Two wrappers around different FitCenter instances must still compare equal.
        assertEquals(transformation, new GifDrawableTransformation(new FitCenter()));

        GifEncoder encoder = new GifEncoder(0);
        File file = File.createTempFile("gif", ".gif");
        assertTrue(encoder.encode(resource, file, new Options()));
        // The encoded file must match the input bytes exactly, in line with the SOURCE encode
        // strategy checked next.
        assertArrayEquals(GIF, Files.readAllBytes(file.toPath()));
        assertEquals(EncodeStrategy.SOURCE, encoder.getEncodeStrategy(new Options()));

        // Recycling releases the first frame, which getFirstFrame then reports as null.
        resource.recycle();
        assertNull(drawable.getFirstFrame());
    }
}
