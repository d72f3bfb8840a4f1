/*
 * Glide loader for MediaStore image thumbnails. It claims MediaStore URIs whose path has no
 * "video" segment and, for thumbnail-sized requests, returns a ThumbFetcher keyed by the URI.
 * Larger requests get null, which leaves the load to other loaders.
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

/** Loads an {@link InputStream} for an image {@link Uri}. */
public class ImageUriLoader implements ModelLoader {
    public final Context context;

    /**
     * Keeping the application context stops the loader from holding on to an Activity.
     */
    public ImageUriLoader(Context context) { this.context = context.getApplicationContext(); }

    @Override public boolean handles(Object url) {
        // The inverse of VideoUriLoader's check, so each MediaStore URI is claimed by exactly one
        // of the two loaders.
        return MediaStoreUtil.isMediaStoreUri((Uri)url) && !(((Uri)url).getPathSegments().contains("video"));
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object url, int width, int height, Options options) {
        Uri contentUri = (Uri)url;
        // The key is the URI alone, so thumbnails of the same URI share one cache entry regardless
        // of requested size.
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new ModelLoader.LoadData<>(new ObjectKey(contentUri),
                    ThumbFetcher.buildImageFetcher(context, contentUri))
                : null;
    }

    public static class ImageUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) { this.context = context; }
        @Override public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageUriLoader(context);
        }

        @Override public void teardown() { }
    }
}
