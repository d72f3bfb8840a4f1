/*
 * Shows a three-column grid of other apps that it downloads from the more-apps server as JSON,
 * with blinking Skip and Exit buttons below it. onCreate binds an empty dataList to the grid and
 * starts ServerDataTask. Its doInBackground reads the whole HTTP response into a string on a
 * worker thread, and onPostExecute parses it on the UI thread into SkipAppItem entries and binds
 * the grid again. Skip shows a progress dialog and, two seconds later, hands over to
 * MainDesActivity through DelayedLaunchRunnable. Both Exit and the back key open an exit dialog
 * that requests a native ad and offers Yes, Rate and No buttons.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import adsdk.AdListenerWrapper;
import adsdk.AdLoaderBuilder;
import adsdk.AdLoaderBuilderTask;
import adsdk.AdManagerCore;
import adsdk.AdapterCreator;
import adsdk.MobileAdsSingleton;
import adsdk.NativeAdListenerWrapper;
import adsdk.RequestParams;
import adsdk.RequestParamsBuilder;
import adsdk.RequestParcelConverter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AdFailureListener;
import app.listeners.DialogCloseClickListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.RateAppClickListener;
import app.listeners.YesClickListener;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.CommonUse.TemplateView;
import com.google.android.gms.common.internal.Preconditions;

import adlog.AdLogger;

import config.AdConfig;
import adutils.DelayedLaunchRunnable;
import adutils.LoadingDialogHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import moreapps.GridSpacingDecoration;
import moreapps.SkipAppAdapter;
import moreapps.SkipAppItem;

import adsdk.NativeAdLoader;

public class SkipActivity extends AppCompatActivity {
    /** The more-apps server; the start and tests point it elsewhere. */
    public static String moreAppsUrl = "https://www.appcatalog.example/apps/Web-services/More_App.php";

    public static final int defaultIndex = 0;
    public ProgressBar progressBar;
    public ArrayList<SkipAppItem> dataList;

    public RecyclerView recyclerView;
    public SkipAppAdapter adapter;

    @Override
    public void onBackPressed() {


        // The dialog cannot be cancelled, so only its three buttons close it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_skip);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout nativeAdContainer = (FrameLayout) dialog.findViewById(R.id.am_native_advance);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.img_square);
        LayoutInflater inflater = LayoutInflater.from(SkipActivity.this);
        View nativeAdView = inflater.inflate(R.layout.am_activity_native_ads_temp, nativeAdContainer, false);
        TemplateView nativeTemplateBig = nativeAdView.findViewById(R.id.my_template_large);
        TemplateView nativeTemplateSmall = nativeAdView.findViewById(R.id.my_template_small);
        // Both ad templates start hidden; the large template and the square image are passed to
        // the loaded and failure listeners, which decide what appears.
        nativeTemplateSmall.setVisibility(View.GONE);
        nativeTemplateBig.setVisibility(View.GONE);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdView);

        // Build the native ad loader and request a native ad
        String nativeAdUnitId = AdConfig.amNativeAdvanceId;
        Preconditions.checkNotNull(this, "context cannot be null");
        AdManagerCore adManager = MobileAdsSingleton.instance.adManager;
        AdLoaderBuilder loaderBuilder = (AdLoaderBuilder) new AdLoaderBuilderTask(adManager, this, nativeAdUnitId, new AdapterCreator())
                .create(this, false);
        NativeAdLoadedListener nativeListener = new NativeAdLoadedListener(this, nativeTemplateBig, imageView);
        // Each listener step catches its own RemoteException and only logs it, so a failure at one
        // step still lets the later steps run.
        try {
            loaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(nativeListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        AdFailureListener failureListener = new AdFailureListener(this, imageView);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(failureListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }
        NativeAdLoader adLoader;
        try {
            adLoader = new NativeAdLoader(this, loaderBuilder.build());
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            // A null loader means building failed, and the null check below then skips the ad
            // request without dropping the dialog.
            adLoader = null;
        }
        RequestParamsBuilder requestBuilder = new RequestParamsBuilder();
        // The request carries one fixed test-device id.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestParams request = new RequestParams(requestBuilder);
        try {
            if (adLoader != null) adLoader.loaderService.loadAd(RequestParcelConverter.toParcel(adLoader.context, request));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }

        TextView Ivyes = dialog.findViewById(R.id.Ivyes);
        TextView IvRate = dialog.findViewById(R.id.IvRate);
        TextView IvNo = dialog.findViewById(R.id.IvNo);

        Ivyes.setOnClickListener(new YesClickListener(this, dialog));

        IvRate.setOnClickListener(new RateAppClickListener(this));

        IvNo.setOnClickListener(new DialogCloseClickListener(this, dialog));

        // The dialog appears straight away, and the native ad fills its container later, whenever
        // a listener receives the result.
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_skip);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        dataList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // The adapter holds dataList itself, so items added to that list belong to the list it
        // shows.
        adapter = new SkipAppAdapter(SkipActivity.this, dataList);

        GridLayoutManager mLayoutManager = new GridLayoutManager(SkipActivity.this

                , 3);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // spanCount has to match the three columns of the layout manager so that the spacing lines
        // up with each column.
        int spanCount = 3; // 3 columns
        int spacing = 20;
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));

        //fetching the app list from the server
        new ServerDataTask().execute(new String[0]);



        // Alpha goes from 0 to 1 over 600 ms and then back again, with a 50 ms start delay and no
        // end. One animation object is shared by Skip and Exit, so the two buttons blink together.
        Animation animation = new AlphaAnimation(0, 1);//to make it blink
        animation.setDuration(600);
        animation.setStartOffset(50);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        TextView skip =(TextView) findViewById(R.id.btn_skip);
        skip.startAnimation(animation);

        //setting onclick listener on Skip
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a static holder so that code outside this listener can
                // reach it; it cannot be cancelled, which stops further taps while it waits.
                LoadingDialogHolder.progressDialog = new ProgressDialog(SkipActivity.this);
                LoadingDialogHolder.progressDialog.setCancelable(false);
                LoadingDialogHolder.progressDialog.setTitle("Loading Ads...");
                LoadingDialogHolder.progressDialog.setMessage("Please Wait");
                LoadingDialogHolder.progressDialog.show();
                // A Handler created without arguments posts to the current thread's looper, here
                // the UI thread, so the launch runs there after 2000 ms.
                new Handler().postDelayed(new DelayedLaunchRunnable(SkipActivity.this, MainDesActivity.class), 2000);
            }
        });

        TextView closeapp =(TextView) findViewById(R.id.btn_exit);
        closeapp.startAnimation(animation);

        //setting onclick listener on Exit
        closeapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Exit leads to the same confirmation dialog as the back key instead of closing
                // the screen straight away.
                onBackPressed();


            }
        });


    }


    /**
     * Uses a raw AsyncTask, so the parameters and result are plain Objects; doInBackground always
     * returns a String, and onPostExecute casts it back.
     */
    public class ServerDataTask extends AsyncTask {


        @Override
        public Object doInBackground(Object[] params) {


            // If any exception occurs, the characters read before it are returned, and
            // onPostExecute then handles the parse failure.
            String result = "";
            HttpURLConnection urlConnection = null;
            int status = defaultIndex;

            try {

                URL url1 = new URL(moreAppsUrl);
                urlConnection = (HttpURLConnection) url1.openConnection();
                InputStream in = urlConnection.getInputStream();
                InputStreamReader isw = new InputStreamReader(in);

                // Reads one character at a time with the platform default charset until read
                // returns -1 at the end of the stream.
                int data = isw.read();
                while (data != -1) {
                    result += ((char) data);
                    data = isw.read();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is released whether or not reading succeeded, and an error during
                // disconnect is only printed.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }


            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            // The spinner is hidden before parsing, so it disappears even when the response cannot
            // be parsed.
            progressBar.setVisibility(View.GONE);
            String jstr = (String) o;
            JSONObject jsonObj;

            try {
                jsonObj = new JSONObject(jstr);

                // Every element must have AppName, Playstore_Link and Logo strings. A missing key
                // makes getString throw, which ends the loop, and the items added before it stay
                // in the list.
                JSONArray jsonArray = jsonObj.getJSONArray("sdk_responce");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject childJSONObject = jsonArray.getJSONObject(i);

                    SkipAppItem item = new SkipAppItem();

                    item.appName = childJSONObject.getString("AppName");
                    item.playStoreLink = childJSONObject.getString("Playstore_Link");
                    item.logo = childJSONObject.getString("Logo");

                    dataList.add(item);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A new adapter and layout manager over the same dataList replace the ones set in
            // onCreate, while the spacing decoration added there stays on the RecyclerView.
            SkipAppAdapter adapter = new SkipAppAdapter(SkipActivity.this, dataList);
            recyclerView.setLayoutManager(new GridLayoutManager(SkipActivity.this, 3));
            recyclerView.setAdapter(adapter);
        }//End onPostExecute method
    }

}
