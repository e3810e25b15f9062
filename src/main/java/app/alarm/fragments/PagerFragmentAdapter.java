/*
 * Supplies the pages of a pager from a fixed list of fragments. A page's position is its index in
 * the list, and the page count is the list size. d reports -2 for every BgReadingRangeFragment
 * page and -1 for every other page.
 */
package app.alarm.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import d.o.b.e0;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class PagerFragmentAdapter extends e0 {
    public List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept as given, not copied, so later changes made to it by the caller show up
        // in getItem and c.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be between 0 and the list size minus 1.
        return fragments.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public int d(@NonNull Object object) {
        // This check is by type, so every BgReadingRangeFragment in the list gets -2, not just one
        // of them.
        if(object instanceof BgReadingRangeFragment) {
            // position none: the page gets recreated
            return -2;
        }
        // position unchanged
        return -1;
    }

    // the pages changed
    public void refresh() {
        notifyDataSetChanged();
    }
}
