package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import key.UriFetcher;
import thumbnail.MediaStoreFetcher;
import util.ThemeUtils;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import load.Options;

/** Loads an {@link InputStream} for an image {@link Uri}. */
public class ImageUriLoader implements ModelLoader {
    public final Context context;

    public ImageUriLoader(Context context) { this.context = context.getApplicationContext(); }

    @Override public boolean handles(Object url) {
        return ThemeUtils.isContentUri((Uri)url) && !(((Uri)url).getPathSegments().contains("video"));
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object url, int width, int height, Options options) {
        Uri contentUri = (Uri)url;
        return ThemeUtils.isValidDimensions(width, height)
                ? new ModelLoader.LoadData<>(new UriFetcher(contentUri),
                    MediaStoreFetcher.create(context, contentUri,
                            new MediaStoreFetcher.ImageFactory(context.getContentResolver())))
                : null;
    }

    public static class ImageUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) { this.context = context; }
        @Override public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageUriLoader(context);
        }
    }
}
