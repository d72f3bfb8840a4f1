/*
 * Glide model loader that turns a GlideUrl into an HTTP stream fetch. A ModelCache owned by the
 * factory maps each URL to a canonical instance, so equal URLs reuse one object. The
 * HttpUrlFetcher receives a timeout read from the request options.
 */
package app.loader;

import java.io.InputStream;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/** Loads an {@link InputStream} from a {@link GlideUrl}. */
public class HttpUrlLoader implements ModelLoader {
    /** Timeout option passed to the {@link HttpUrlFetcher}. */
    public static final Option<Integer> timeout = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * Shared by every loader one factory builds; when null, URLs are used without canonicalising.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) { this.modelCache = modelCache; }

    /**
     * Claims every model, but buildLoadData casts to GlideUrl, so any other model type throws
     * ClassCastException.
     */
    @Override public boolean handles(Object model) { return true; }

    @Override
    public LoadData buildLoadData(Object glideUrl, int width, int height, Options options) {
        GlideUrl url = (GlideUrl)glideUrl;
        GlideUrl resolvedGlideUrl = null;
        if (modelCache != null) {
            // Width and height are fixed at 0, so one entry serves a URL whatever size is
            // requested.
            resolvedGlideUrl = modelCache.get(url, 0, 0);
        }
        if (resolvedGlideUrl == null) {
            if (modelCache != null) {
                // On a miss the URL is stored as its own value, so later equal URLs resolve to
                // this first instance.
                modelCache.put(url, 0, 0, url);
            }
            resolvedGlideUrl = url;
        }

        // Falls back to the option's 2500 default when the request does not set it.
        int timeout = options.get(HttpUrlLoader.timeout);
        return new LoadData<>(resolvedGlideUrl, new HttpUrlFetcher(resolvedGlideUrl, timeout));
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Size-bounded cache of 500 created once per factory, so all its loaders share it until
         * the factory is discarded.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        public HttpUrlLoaderFactory() { }

        @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }

        @Override public void teardown() { }
    }
}
