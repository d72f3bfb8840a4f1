package app.loader;

import java.io.InputStream;

import fetcher.HttpFetcher;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import load.Option;
import load.Options;

/** Loads an {@link InputStream} from a {@link GlideUrl}. */
public class HttpUrlLoader implements ModelLoader {
    /** Timeout option passed to the {@link HttpFetcher}. */
    public static final Option<Integer> timeout = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) { this.modelCache = modelCache; }

    @Override public boolean handles(Object model) { return true; }

    @Override
    public LoadData buildLoadData(Object glideUrl, int width, int height, Options options) {
        GlideUrl url = (GlideUrl)glideUrl;
        GlideUrl resolvedGlideUrl = null;
        if (modelCache != null) {
            ModelCache.ModelKey key = ModelCache.ModelKey.get(url, 0, 0);
            resolvedGlideUrl = (GlideUrl) modelCache.cache.get(key);
            key.release();
        }
        if (resolvedGlideUrl == null) {
            if (modelCache != null) {
                modelCache.cache.put(ModelCache.ModelKey.get(url, 0, 0), url);
            }
            resolvedGlideUrl = url;
        }

        int timeout = options.get(HttpUrlLoader.timeout);
        return new LoadData<>(resolvedGlideUrl, new HttpFetcher(resolvedGlideUrl, timeout));
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        public HttpUrlLoaderFactory() { }

        @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }
    }
}
