/*
 * Glide loader for MediaStore video thumbnails. It claims MediaStore URIs whose path contains a
 * "video" segment and builds a ThumbFetcher keyed by the URI. It does so only for thumbnail-sized
 * requests that ask for the default frame; any other request gets null and falls to other loaders.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

/** Loads an {@link InputStream} for a video {@link Uri}. */
public class VideoUriLoader implements ModelLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeping the application context stops the loader from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override public boolean handles(Object url) {
        return MediaStoreUtil.isMediaStoreUri((Uri)url) && (((Uri)url).getPathSegments().contains("video"));
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object url, int width, int height, Options options) {
        Uri contentUri = (Uri)url;
        // Sizes too large for a MediaStore thumbnail are refused here.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) return null;
        Long duration = options.get(VideoDecoder.TARGET_FRAME);
        // Proceeds only when TARGET_FRAME is exactly -1; an unset option or any specific frame
        // time, for example 1000, returns null.
        if (duration == null || duration != -1L)  return null;
        return new ModelLoader.LoadData<>(new ObjectKey(contentUri),
                ThumbFetcher.buildVideoFetcher(context, contentUri));
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;
        public VideoUriLoaderFactory(Context context) { this.context = context; }
        @Override public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }

        @Override public void teardown() { }
    }
}
