/*
 * Saves a crop result from a worker: run takes the cropped bitmap from the crop view of the
 * activity held by the save task, hands it to BitmapSaver with that activity, then turns on the
 * image preference flag.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

import app.prefs.PrefsHolder;
import storage.BitmapSaver;

public class CropSaveRunnable implements Runnable {
    public final CropImageActivity.SaveTask listener;

    public CropSaveRunnable(CropImageActivity.SaveTask cropImageListener) {
        this.listener = cropImageListener;
    }

    @Override
    public void run() {
        Bitmap bitmapCroppedImage = this.listener.cropActivity.cropView.getCroppedImage();
        Log.e("CropImageActivity", "onClick: " + bitmapCroppedImage);
        try {
            // saving may throw an undeclared IOException
            if (false) {
                throw (IOException) null;
            }
            new BitmapSaver().save(bitmapCroppedImage, this.listener.cropActivity);
            // ServiceEdgeLighting draws its background image only while this key is true.
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enableimage", true).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
