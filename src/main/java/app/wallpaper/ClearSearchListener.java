/*
 * Clears the search. If search mode is on, the shared background list gets a fresh copy of the
 * default images, the adapter is refreshed, search mode ends and the keyboard is hidden. The text
 * field is emptied either way.
 */
package app.wallpaper;

import android.view.View;

import java.util.ArrayList;

import app.prefs.PrefsHolder;

public class ClearSearchListener implements View.OnClickListener {
    public final UnsplashBackgroundFragment fragment;

    public ClearSearchListener(UnsplashBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.searchMode) {
            PrefsHolder.backgrounds = new ArrayList<>(fragment.defaultImages);
            fragment.adapter.notifyDataSetChanged();
            fragment.searchMode = false;
            UnsplashBackgroundFragment.hideKeyboard(fragment.getActivity());
        }
        fragment.searchField.setText("");
    }
}
