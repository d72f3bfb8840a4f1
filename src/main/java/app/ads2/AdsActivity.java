/*
 * Starts two ad SDKs, then downloads a JSON ad configuration for this package on a background
 * AsyncTask and parses it into one RatingItem holding flags, popup ads and trending apps. The item
 * goes into the static AdsConfig.adsList. Some flag values are also written to preferences through
 * prefs, so onCreate must run before initAds or the task finds prefs null. A broadcast with the
 * action package name plus ".USER_ACTION" tells receivers the data is ready. The activity also
 * offers a rate dialog that opens this app's store page and records the rating.
 */
package app.ads2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lordevel.colorfulllighting.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.MobileAdsInitializer;
import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;
import sequence.AdsSequence;
import trending.TrendingApp;
import app.utils.AdsUtils;
import controller.BorderLightController;

public class AdsActivity extends AppCompatActivity {
    /**
     * Created in onCreate and shared by the fetch task, setDefaultAds and the rate dialog.
     */
    public BorderLightController prefs;

    /**
     * Starts both SDKs on the calling thread, then starts the fetch, which returns at once;
     * results arrive later through AdsConfig.adsList and the broadcast.
     */
    public void initAds() {
        MobileAdsInitializer.getInstance().initialize(this, null, null);
        AudienceNetworkAds.initialize(this);
        new FetchAdsTask().execute();
    }

    /**
     * Fetches the ads configuration from the server, stores it in {@link AdsConfig} and the
     * preferences and then broadcasts the user action.
     */
    public class FetchAdsTask extends AsyncTask<String, Void, Void> {
        /**
         * Raw body of the last successful request, kept only for parsing.
         */
        public String response;
        /**
         * Each task gets its own client; an AsyncTask can be executed only once, so every fetch
         * needs a new task.
         */
        public HttpClient client = new DefaultHttpClient();

        @Override
        public Void doInBackground(String... params) {
            // The package name is appended as given to form the app_id query parameter.
            String url = AdsConfig.baseUrl + "Services/app_services.php?app_id=" + getPackageName();
            try {
                HttpGet request = new HttpGet(url);
                // BasicResponseHandler returns the body as a string and throws
                // HttpResponseException, a ClientProtocolException, for status codes of 300 and
                // above. Network and HTTP errors therefore leave adsList unchanged.
                response = client.execute(request, new BasicResponseHandler());
                // The list is reset only after a body has arrived. A parse error after this point
                // leaves adsList empty.
                AdsConfig.adsList = new ArrayList<>();
                try {
                    JSONObject json0 = new JSONObject(response);
                    // One item collects every section and is added at the end only if nothing
                    // threw.
                    RatingItem item = new RatingItem();
                    JSONObject json = json0.optJSONObject("App_Details");
                    if (json != null) {
                        // getString throws JSONException when a key is missing. That skips the
                        // rest of the parse, the list entry and the broadcast.
                        json.getString("app_id");
                        json.getString("app_name");
                    }
                    json = json0.optJSONObject("Flags");
                    AdsFlags flags = new AdsFlags();
                    // Without a Flags object, item.flags is never set and no flag or sequence
                    // preference is written, not even the defaults.
                    if (json != null) {
                        JSONObject obj = json.optJSONObject("ads_priority");
                        if (obj != null) {
                            RatingRule r = new RatingRule(0);
                            r.setSummary(obj.getString("Summary"));
                            r.setValue(obj.getInt("value"));
                            flags.priority = r;
                            // Only this value goes through the raw preferences editor, under the
                            // literal key "Priority"; the others use prefs helpers with key names
                            // from AdsConfig.
                            prefs.preferences.edit().putInt("Priority", r.getValue()).apply();
                        }
                        obj = json.optJSONObject("ads_type");
                        if (obj != null) {
                            RatingRule r = new RatingRule(3);
                            r.setSummary(obj.getString("Summary"));
                            r.setValue(obj.getInt("value"));
                            flags.type = r;
                            prefs.putInt(AdsConfig.adsTypeKey, r.getValue());
                        }
                        obj = json.optJSONObject("show_rate");
                        if (obj != null) {
                            RatingRule r = new RatingRule(2);
                            r.setSummary(obj.getString("Summary"));
                            r.setValue(obj.getInt("value"));
                            // show_rate is kept only in flags and is not persisted.
                            flags.showRate = r;
                        }
                        obj = json.optJSONObject("get_started");
                        if (obj != null) {
                            RatingRule r = new RatingRule(1);
                            r.setSummary(obj.getString("Summary"));
                            r.setValue( obj.getInt("value"));
                            flags.getStarted = r;
                            prefs.putInt(AdsConfig.getStartedKey, r.getValue());
                        }
                        obj = json.optJSONObject("ads_sequence");
                        if (obj != null) {
                            AdsSequence r = new AdsSequence(4);
                            r.summary = obj.getString("Summary");
                            // getString never returns null, so an empty sequence is the only case
                            // that falls through to the defaults at the next check.
                            String value = (String) (r.value = obj.getString("value"));
                            flags.sequence = r;
                            if (value != null && !r.getSequence().equals("")) {
                                // For "a,b,c" this stores the whole string, position 0 and total
                                // 3, so readers start at the first entry and know how many there
                                // are.
                                String[] values = r.getSequence().split(",");
                                if (values != null && values.length > 0){
                                    prefs.putString("Edge_TypeAds", r.getSequence());
                                    prefs.putInt("AdsPosition", 0);
                                    prefs.putInt("AdsTotalPosition", values.length);
                                } else {
                                    setDefaultAds();
                                }
                            } else {
                                setDefaultAds();
                            }
                        } else {
                            // A missing ads_sequence falls back to the defaults, but a present
                            // object without Summary or value throws instead.
                            setDefaultAds();
                        }
                        item.flags = flags;
                    }
                    // Optional section. Each element must have all six keys and an integer
                    // is_redirect, otherwise the whole parse stops.
                    JSONArray jsonArray = json0.optJSONArray("Popup_Ads");
                    if (jsonArray != null) {
                        ArrayList<PopupAd> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jay = jsonArray.getJSONObject(i);
                            PopupAd g = new PopupAd();
                            g.appId = jay.getString("app_id");
                            g.appName = jay.getString("app_name");
                            g.description = jay.getString("app_description");
                            g.icon = jay.getString("app_icon");
                            g.setAdsImage(jay.getString("ads_image"));
                            g.setRedirect( jay.getInt("is_redirect"));
                            list.add(g);
                        }
                        item.popupAds = list;
                    }
                    // Optional section. Each element needs four string keys.
                    jsonArray = json0.optJSONArray("Trending_Apps");
                    if (jsonArray != null) {
                        ArrayList list = new ArrayList<TrendingApp>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jay = jsonArray.getJSONObject(i);
                            TrendingApp g = new TrendingApp(2);
                            g.appId = jay.getString("app_id");
                            g.appName = jay.getString("app_name");
                            g.description = jay.getString("app_description");
                            g.icon = jay.getString("app_icon");
                            list.add(g);
                        }
                        item.trendingApps = list;
                    }
                    // Reached only when every section parsed, so adsList then holds exactly one
                    // item.
                    AdsConfig.adsList.add(item);

                    Log.e("Edge_Api_Ads_Class", "doInBackground:Complate Ads Responce ");
                    // The action is derived from the package, for example
                    // "com.example.app.USER_ACTION". It is sent from the background thread and
                    // only on success.
                    Intent intent = new Intent(getPackageName() + ".USER_ACTION");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Nothing runs on the UI thread after the fetch; consumers rely on the broadcast instead.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Writes "f" as a one-entry sequence with position 0 and total 1, the same shape the parsed
     * branch writes for a single entry. The three edits are applied separately.
     */
    public void setDefaultAds() {
        prefs.preferences.edit().putString("Edge_TypeAds", "f").apply();
        prefs.preferences.edit().putInt("AdsPosition", 0).apply();
        prefs.preferences.edit().putInt("AdsTotalPosition", 1).apply();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initAds or showRateDialog, which both use prefs.
        prefs = new BorderLightController(this);
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so only its two buttons close
     * it.
     */
    public void showRateDialog() {
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rate_dialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        dialog.getWindow().setLayout(-1, -2);
        ImageView rate = (ImageView) dialog.findViewById(R.id.iv_submit);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtils.openAppPage(AdsActivity.this, getPackageName());
                // isRated is set to 1 as soon as the store page is requested.
                prefs.preferences.edit().putInt("isRated", 1).apply();
                dialog.dismiss();
            }
        });
        ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves isRated unchanged, so the dialog can be offered again.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
