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

import video.VideoDurationOption;

/** Loads an {@link InputStream} for a video {@link Uri}. */
public class VideoUriLoader implements ModelLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override public boolean handles(Object url) {
        return ThemeUtils.isContentUri((Uri)url) && (((Uri)url).getPathSegments().contains("video"));
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object url, int width, int height, Options options) {
        Uri contentUri = (Uri)url;
        if (!ThemeUtils.isValidDimensions(width, height)) return null;
        Long duration = options.get(VideoDurationOption.DURATION);
        if (duration == null || duration != -1L)  return null;
        return new ModelLoader.LoadData<>(new UriFetcher(contentUri),
                MediaStoreFetcher.create(context, contentUri,
                        new MediaStoreFetcher.VideoFactory(context.getContentResolver())));
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;
        public VideoUriLoaderFactory(Context context) { this.context = context; }
        @Override public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }
    }
}
