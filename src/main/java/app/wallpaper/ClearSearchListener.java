package app.wallpaper;

import android.view.View;

import java.util.ArrayList;

import app.config.PrefsHolder;

public class ClearSearchListener implements View.OnClickListener {
    public final UnsplashBackgroundFragment fragment;

    public ClearSearchListener(UnsplashBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Restores the default feed only while a search is showing; the text is cleared either
        // way.
        if (fragment.searchMode) {
            PrefsHolder.imageList = new ArrayList<>(fragment.defaultImages);
            fragment.adapter.a.b();
            fragment.searchMode = false;
            UnsplashBackgroundFragment.hideKeyboard(fragment.g());
        }
        fragment.searchField.setText("");
    }
}
