/*
 * Tapping the search field puts a copy of searchResults into the shared background list, refreshes
 * the adapter and turns on search mode, even before any search has run.
 */
package app.wallpaper;

import android.view.View;

import java.util.ArrayList;

import app.prefs.PrefsHolder;

public class SearchClickListener implements View.OnClickListener {
    public final UnsplashBackgroundFragment fragment;

    public SearchClickListener(UnsplashBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PrefsHolder.backgrounds = new ArrayList<>(fragment.searchResults);
        fragment.adapter.notifyDataSetChanged();
        fragment.searchMode = true;
    }
}
