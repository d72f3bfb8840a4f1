/*
 * Lets the user adjust a chosen background image before it is saved: the path arrives as the
 * "background" intent extra, and the image is scaled to the screen and shown in a crop view. The
 * view can be rotated in 90-degree steps and its opacity follows a seek bar that starts at the
 * unlocked image visibility. Done starts SaveTask, which clears the new-image flags and hands
 * saving to CropSaveRunnable on the UI thread. A progress dialog is shown meanwhile, and
 * afterwards the activity finishes, with a toast when this app's live wallpaper is active.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lordevel.colorfulllighting.R;
import com.canhub.cropper.CropImageView;

import java.io.File;

import app.listeners.AlphaSeekBarListener;
import app.prefs.PrefsHolder;

public class CropImageActivity extends BaseAppActivity implements View.OnClickListener {
    public CropImageView cropView;
    public ImageView doneButton;
    public SeekBar opacitySeekBar;
    public ImageView rotateButton;
    public TextView titleView;
    public ImageView backButton;



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Replaces the layout that BaseAppActivity.onCreate set; the shared preferences and
        // controller created there stay in place.
        setContentView(R.layout.activity_crop_image);

        backButton = (ImageView) findViewById(R.id.btnBack);
        titleView = (TextView) findViewById(R.id.toolbarTitle);
        rotateButton = (ImageView) findViewById(R.id.iv_rotate);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        cropView = (CropImageView) findViewById(R.id.iv_crop);
        opacitySeekBar = (SeekBar) findViewById(R.id.sb_opacity);


        titleView.setText("Edit Photo");

        opacitySeekBar.setProgress(PrefsHolder.prefs.getInt("aspi.borderlight.imagevisibilityunlocked", 100));

        cropView.setAlpha(((float) PrefsHolder.prefs.getInt("aspi.borderlight.imagevisibilityunlocked", 100)) / 100.0f);

        String validPath = getIntent().getStringExtra("background");
        if (validPath != null) {
            CropImageView cropImageView = cropView;
            Bitmap decodeFile = BitmapFactory.decodeFile(new File(validPath).getPath());

            // Scale the image to fit the screen area below the toolbar, keeping its aspect ratio.
            int d = this.getIntent().getIntExtra("forcal", 37);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float f3 = (float) displaymetrics.widthPixels;
            float height2 = ((float) (displaymetrics.heightPixels - d)) - 0;
            float width2 = (float) decodeFile.getWidth();
            float height3 = (float) decodeFile.getHeight();
            float f4 = width2 / height3;
            float f5 = height3 / width2;
            // Fits to the screen width when the image is wider than the screen or, fitting in
            // height, has a width/height ratio above about 0.67; otherwise fits to the available
            // height. E.g. a 600x1800 image on 1080 by 2363 takes the else branch and becomes
            // about 787x2363.
            if (width2 > f3 || (height3 <= height2 && (f4 > 0.75f || f5 <= 1.5f))) {
                height2 = f3 * f5;
            } else {
                f3 = height2 * f4;
            }
            cropImageView.setImageBitmap(Bitmap.createScaledBitmap(decodeFile, (int) f3, (int) height2, false));

        }

        // Seek bar changes go to AlphaSeekBarListener with this activity.
        opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));


        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.rotateButton.setOnClickListener(this);

    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onBackPressed();

        } else if (view.getId() == R.id.iv_done) {
            new SaveTask().execute(new String[0]);
        } else if (view.getId() == R.id.iv_rotate) {
            // Cycles 0, 90, 180, 270, 0; any other angle is left as it is.
            if (cropView.getRotatedDegrees() == 0) {
                cropView.setRotatedDegrees(90);
            } else if (cropView.getRotatedDegrees() == 90) {
                cropView.setRotatedDegrees(180);
            } else if (cropView.getRotatedDegrees() == 180) {
                cropView.setRotatedDegrees(270);
            } else if (cropView.getRotatedDegrees() == 270) {
                cropView.setRotatedDegrees(0);
            }

        }
    }

    /**
     * onPreExecute creates the dialog before doInBackground runs, so onPostExecute always has one
     * to dismiss.
     */
    public class SaveTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        public final CropImageActivity cropActivity = CropImageActivity.this;

        public SaveTask() {
        }

        public String doInBackground(String... strings) {
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.hasnewimage", false).apply();
            PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.hasnewimage2", false).apply();
            // Saving itself is done by CropSaveRunnable, posted to the UI thread from the
            // background thread.
            CropImageActivity.this.runOnUiThread(new CropSaveRunnable(this));

            return null;
        }

        public void onPostExecute(String s) {
            super.onPostExecute(s);
            this.progressDialog.dismiss();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(CropImageActivity.this);
            // getWallpaperInfo is null for a static wallpaper, so the toast shows only while a
            // live wallpaper from this package is set.
            if (wallpaperManager.getWallpaperInfo() != null && wallpaperManager.getWallpaperInfo().getPackageName().equals(CropImageActivity.this.getPackageName())) {
                Toast.makeText(CropImageActivity.this, "Apply Success", Toast.LENGTH_SHORT).show();
            }
            CropImageActivity.this.finish();
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(CropImageActivity.this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Please Wait");
            // Style 0 is ProgressDialog.STYLE_SPINNER.
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.show();
        }
    }



    public void onPause() {
        // While paused the window ignores touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        super.onPause();
    }

    public void onResume() {
        // 16 equals FLAG_NOT_TOUCHABLE, so this restores the touch handling that onPause turned
        // off.
        getWindow().clearFlags(16);

        super.onResume();
    }
}
