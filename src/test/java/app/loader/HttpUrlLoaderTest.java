/*
 * Checks that the app's Glide model loaders give the expected LoadData: HTTP URLs get Glide's
 * HttpUrlFetcher, while media-store image and video URIs get a ThumbFetcher only at small sizes
 * and only without a frame request.
 */
package app.loader;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlLoaderTest {
    @Test
    public void loadersGiveGlidesLoadData() {
        ModelLoader http = new HttpUrlLoader.HttpUrlLoaderFactory().build(null);
        GlideUrl url = new GlideUrl("http://127.0.0.1/a.png");
        ModelLoader.LoadData data = http.buildLoadData(url, 10, 10, new Options());
        assertTrue(data.fetcher instanceof HttpUrlFetcher);
        // A new but equal GlideUrl yields the first instance as source key, so the loader hands
        // back a cached model for equal URLs.
        assertSame(url, http.buildLoadData(new GlideUrl("http://127.0.0.1/a.png"), 1, 1, new Options()).sourceKey);

        Context context = RuntimeEnvironment.getApplication();
        ModelLoader image = new ImageUriLoader.ImageUriLoaderFactory(context).build(null);
        ModelLoader video = new VideoUriLoader.VideoUriLoaderFactory(context).build(null);
        Uri imageUri = Uri.parse("content://media/external/images/media/1");
        Uri videoUri = Uri.parse("content://media/external/video/media/1");
        // Each loader accepts only its own media type's URIs.
        assertTrue(image.handles(imageUri) && !image.handles(videoUri));
        assertTrue(video.handles(videoUri) && !video.handles(imageUri));
        assertTrue(image.buildLoadData(imageUri, 512, 384, new Options()).fetcher instanceof ThumbFetcher);
        // 512 by 384 is accepted but 513 wide is not, and the loader returns null, meaning no load
        // data.
        assertNull(image.buildLoadData(imageUri, 513, 384, new Options()));
        assertTrue(video.buildLoadData(videoUri, 96, 96, new Options()).fetcher instanceof ThumbFetcher);
        Options frame = new Options().set(VideoDecoder.TARGET_FRAME, 5L);
        // Asking for a particular video frame also makes the video loader decline.
        assertNull(video.buildLoadData(videoUri, 96, 96, frame));
    }
}
