package app.theme;

import androidx.fragment.app.k_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.u_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends u_2 {
    /**
     * Callers fill this list; the page count is always its size, so an empty list gives zero
     * pages.
     */
    public final List<k_2> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(r_2 fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
