/*
 * Handles the keyboard's search key: it hides the keyboard and, when online with non-blank text,
 * starts a fresh search at page 1 with the spinner shown. Offline, it shows a toast instead. Other
 * editor actions return false so default handling runs.
 */
package app.wallpaper;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.utils.AdsUtils;

public class SearchActionListener implements TextView.OnEditorActionListener {
    public final UnsplashBackgroundFragment fragment;

    public SearchActionListener(UnsplashBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            UnsplashBackgroundFragment.hideKeyboard(fragment.getActivity());
            if (AdsUtils.isNetworkAvailable(fragment.getActivity())) {
                // The blank check trims, but the stored query keeps the text exactly as typed.
                if (view.getText().toString().trim().length() > 0) {
                    fragment.searchQuery = view.getText().toString();
                    // A fresh list is needed because responses append to searchResults, so earlier
                    // results would otherwise remain.
                    fragment.searchResults = new ArrayList<>();
                    fragment.searchPage = 1;
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.searchImages(fragment.searchPage);
                }
            } else {
                Toast.makeText(fragment.getActivity(), "No Internet Connection!!!.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }
}
