/*
 * Implements three unrelated interfaces plus a log method. As a Glide encoder it writes a GIF
 * drawable's source bytes to a file. As an ObjectConsumer it registers two message handlers on an
 * AdWebView. As an EngineWrapper it returns Signature instances. log forwards to LogWriter, and
 * the constructor's int argument is ignored.
 */
package gif;

import adsinternal.AdWebView;
import adsinternal.GmsgHandlers;
import adsinternal.HandlerRegistry;
import adsinternal.ObjectConsumer;

import android.util.Log;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.EncodeStrategy;

import crypto.EngineWrapper;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import logging.LogWriter;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

public class GifEncoder implements ResourceEncoder, EngineWrapper, ObjectConsumer {
    public GifEncoder(int i) {
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // Assumes the object is a Resource holding a GifDrawable; any other object fails with a
        // ClassCastException.
        GifDrawable drawable = (GifDrawable) ((Resource) obj).get();
        boolean success = true;
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
        } catch (IOException e) {
            // A write failure is reported as false instead of being thrown. The warning is logged
            // only when the tag is loggable at that level.
            success = false;
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return success;
    }


    public void log(String tag, String message, int logLevel) {
        LogWriter.write(tag, message, logLevel);
    }


    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE means the original GIF bytes are cached, not transformed output.
        return EncodeStrategy.SOURCE;
    }


    @Override
    public void accept(Object o1) {
        // The cast fails unless the object is an AdWebView.
        HandlerRegistry registry = (AdWebView) o1;
        registry.registerHandler("/log", GmsgHandlers.LOG);
        registry.registerHandler("/result", GmsgHandlers.RESULT);
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider search; otherwise the given provider
        // must supply the algorithm.
        if (provider == null) {
            return Signature.getInstance(algorithm);
        }
        return Signature.getInstance(algorithm, provider);
    }
}
