/*
 * Shows a three-column grid of images loaded page by page from a listing URL, with a keyword
 * search that swaps the grid to search results. loadPage and searchImages send asynchronous GET
 * requests; their handlers parse the JSON into UnsplashImage objects, append them to defaultImages
 * or searchResults, publish a copy of that list as PrefsHolder.backgrounds and notify the adapter.
 * The scroll listener requests the next page once the grid reaches its end, choosing the search or
 * listing request by searchMode. A visible progressBar marks a request in flight and blocks
 * further scroll-triggered loads.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHolder;
import app.model.UnsplashImage;
import app.theme.BackgroundAdapter;
import app.utils.AdsUtils;

import com.lordevel.colorfulllighting.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnsplashBackgroundFragment extends Fragment {
    public ProgressBar progressBar;
    public RecyclerView.OnScrollListener scrollListener;
    public BackgroundAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * This is the last listing page requested. The first load asks for page 1, and each scroll
     * trigger increments before requesting, so the next request is for page 2.
     */
    public int page = 1;
    public EditText searchField;
    public ImageView clearButton;
    /**
     * Holds the results of the current query, accumulated across its pages; SearchActionListener
     * replaces it with an empty list for each new search.
     */
    public ArrayList<UnsplashImage> searchResults;
    public int searchPage = 1;
    public String searchQuery;
    /**
     * Chooses which list and page counter scrolling extends. It is set by a search response or a
     * tap on the search field, and cleared by the clear button.
     */
    public boolean searchMode;
    /**
     * Holds every listing page loaded so far; it is copied back into the shared list when a search
     * is cleared.
     */
    public ArrayList<UnsplashImage> defaultImages;
    public RecyclerView recyclerView;
    public TextView noInternetText;

    public UnsplashBackgroundFragment() {
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Despite their names, firstVisibleItemPosition holds the number of attached
                // children and lastVisibleItemPosition holds the first visible position. Their sum
                // reaching the item count means the last item is on screen. Example: 30 items,
                // first visible 18, 12 children gives 30 >= 30, so the next page loads.
                int firstVisibleItemPosition = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // A visible spinner means a request is pending, so no second one starts.
                // lastVisible >= 0 skips RecyclerView.NO_POSITION (-1), and with fewer than 3
                // items nothing loads.
                if (progressBar.getVisibility()!=View.VISIBLE && (firstVisibleItemPosition + lastVisibleItemPosition) >= totalItemCount
                        && lastVisibleItemPosition >= 0
                        && totalItemCount >= 3) {
                    // The spinner is shown before the request, so further scroll events are
                    // skipped until a handler hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    if (searchMode) {
                        searchImages(++searchPage);
                    } else {
                        loadPage(++page);
                    }
                    Log.e("UnsplashBackgroundFg", "onScrolled: ");
                }
            }
        };
    }

    /**
     * Needs a non-null activity. When a focused EditText (or subclass) with a window token exists,
     * the keyboard is hidden through that token; otherwise the window's soft input mode is set to
     * always hidden instead.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null || view.getWindowToken() == null
                || !EditText.class.isAssignableFrom(view.getClass()))
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        else
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unsplash_background, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        defaultImages = new ArrayList<>();
        searchResults = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_unsplash_img);
        noInternetText = (TextView) view.findViewById(R.id.tv_no_internet);
        searchField = (EditText) view.findViewById(R.id.et_searchText);
        clearButton = (ImageView) view.findViewById(R.id.iv_clear_text);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
        // When offline, the grid is hidden behind the no-internet text, and, further down, no
        // first page is requested.
        if (AdsUtils.isNetworkAvailable(getActivity())) {
            noInternetText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        clearButton.setOnClickListener(new ClearSearchListener(this));
        searchField.setOnClickListener(new SearchClickListener(this));
        searchField.setOnEditorActionListener(new SearchActionListener(this));



        this.adapter = new BackgroundAdapter(getContext(), getActivity());
        recyclerView.setHasFixedSize(true);

        int orientation = getResources().getConfiguration().orientation;
        updateGridColumns();
        // Replaces the manager that updateGridColumns just installed. layoutManager must point at
        // the one the view uses, because onScrolled reads it.
        GridLayoutManager layoutm = new GridLayoutManager(getActivity(), 3);
        this.layoutManager = layoutm;
        recyclerView.setLayoutManager(layoutm);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        adapter.callback = new ImageSelectCallback(this);
        if (AdsUtils.isNetworkAvailable(getActivity())) {
            // The spinner is shown before the first request, so scrolling can't request page 2
            // alongside it.
            progressBar.setVisibility(View.VISIBLE);
            loadPage(1);
        }
        return view;
    }

    @Override
    public void onPause() {
        // Touches are blocked while paused and unblocked only in onResume, so each pause must be
        // followed by a resume to make the window touchable again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        int orientation = newConfiguration.orientation;
        // Installs a new 3-column manager and repoints layoutManager at it; the count stays 3 in
        // either orientation.
        updateGridColumns();
    }

    public void loadPage(int pageNo) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The page number is appended straight to photosUrl. A new client is made for each call,
        // and ImagesResponseHandler appends the results to defaultImages.
        client.get(PrefsHolder.photosUrl + pageNo, null, new ImagesResponseHandler());
    }

    /**
     * Always sets a fresh 3-column grid on recyclerView, so recyclerView must be assigned first. It
     * becomes layoutManager, the one the scroll listener reads.
     */
    public final void updateGridColumns() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        if (this.adapter != null) {
            int dp140 = (int) (displayMetrics.widthPixels / 3);
            this.adapter.getClass();
        }
        this.recyclerView.setLayoutManager(this.layoutManager = new GridLayoutManager(getActivity(), 3));
    }

    /**
     * searchQuery goes into the URL encoded, followed by the page parameter. The client's own URL
     * encoding stays off, since it decodes the URL first and so would undo the query's encoding.
     */
    public void searchImages(int page) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setURLEncodingEnabled(false);
        // The handler is built here, so it records the searchQuery current at send time for its
        // stale-response check.
        client.get(PrefsHolder.searchUrl + Uri.encode(searchQuery) + "&page=" + page, null, new SearchResponseHandler());
    }

    public class ImagesResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            Log.e("UnsplashBackgroundFg", "onFinish: ");
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.e("UnsplashBackgroundFg", "onSuccess: ");
            try {
                // The body is decoded with the platform default charset and must be a JSON array.
                // Anything else throws JSONException, adds nothing and just hides the spinner.
                JSONArray jsonArray = new JSONArray(new String(responseBody));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String id = object.optString("id");
                    // A missing urls object throws mid-loop. Images added before it stay in
                    // defaultImages but are published only by the next successful page.
                    JSONObject jsonObject = object.getJSONObject("urls");
                    UnsplashImage image = new UnsplashImage();
                    image.id = id;
                    jsonObject.optString("raw");
                    // optString yields an empty string when a key is absent, so such an image
                    // keeps empty URLs instead of failing.
                    image.downloadUrl = jsonObject.optString("full");
                    jsonObject.optString("regular");
                    jsonObject.optString("small");
                    image.thumbnailUrl = jsonObject.optString("thumb");
                    defaultImages.add(image);
                }
                progressBar.setVisibility(View.GONE);
                // defaultImages already holds every page loaded so far
                PrefsHolder.backgrounds = new ArrayList<>(defaultImages);
                adapter.notifyDataSetChanged();
                Log.e("UnsplashBackgroundFg", "onSuccess: ");
            } catch (JSONException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e("UnsplashBackgroundFg", "onFailure: " + error.getMessage());
            // Hiding the spinner re-enables the scroll trigger after a failed request.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Parses one page of search results into searchResults and switches the grid to them, ignoring
     * responses for a query that is no longer current.
     */
    public class SearchResponseHandler extends AsyncHttpResponseHandler {
        /** The query this request was sent for; its response is dropped once another query is set. */
        public final String query = searchQuery;

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            Log.e("UnsplashBackgroundFg", "onFinish: ");
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.e("UnsplashBackgroundFg", "onSuccess: ");
            // Stale responses return before hiding the spinner; the request for the current query
            // hides it when it completes.
            if (!query.equals(searchQuery)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                // optInt gives 0 for a missing field, so a missing or zero count means no result.
                // The code still falls through to publish searchResults and enter search mode.
                if (jsonObject.optInt("total_pages") == 0 || jsonObject.optInt("total") == 0) {
                    Toast.makeText(getActivity(), "No Result Found!!!.", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray resultArray = jsonObject.optJSONArray("results");
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject object = resultArray.getJSONObject(i);
                        String id = object.optString("id");
                        JSONObject jsonObject2 = object.getJSONObject("urls");
                        UnsplashImage image = new UnsplashImage();
                        image.id = id;
                        jsonObject2.optString("raw");
                        image.downloadUrl = jsonObject2.optString("full");
                        jsonObject2.optString("regular");
                        jsonObject2.optString("small");
                        image.thumbnailUrl = jsonObject2.optString("thumb");
                        searchResults.add(image);
                    }
                }
                progressBar.setVisibility(View.GONE);
                // This is published even after a no-result toast, so a first page with no results
                // leaves the grid empty.
                PrefsHolder.backgrounds = new ArrayList<>(searchResults);
                adapter.notifyDataSetChanged();
                searchMode = true;
                Log.e("UnsplashBackgroundFg", "onSuccess: ");
            } catch (JSONException e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e("UnsplashBackgroundFg", "onFailure: " + error.getMessage());
            progressBar.setVisibility(View.GONE);
        }
    }
}
