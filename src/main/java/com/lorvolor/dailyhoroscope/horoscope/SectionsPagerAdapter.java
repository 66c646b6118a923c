/*
 * Feeds a ViewPager from two parallel lists: horoscopes holds the data, and horoscopeFragments
 * holds one page built from each entry. An empty data list still yields one NoContentFragment
 * page, so a position can point past the data list; getContentByPosition returns null there.
 */
package com.lorvolor.dailyhoroscope.horoscope;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

final class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> horoscopeFragments = new ArrayList<>();

    private List<HoroscopeContainer> horoscopes = new ArrayList<>();

    SectionsPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
        checkNotNull(fragmentManager, "fragmentManager is mandatory");
    }

    /**
     * Replaces both lists, and the data list is kept by reference. The pager picks up the change
     * only after notifyDataSetChanged; POSITION_NONE from getItemPosition then makes it rebuild
     * every page.
     */
    void setHoroscopeFragments(final List<HoroscopeContainer> horoscopeContainers) {
        checkNotNull(horoscopeContainers, "horoscopes is mandatory");
        this.horoscopes = horoscopeContainers;
        List<Fragment> horoscopeFragments = new ArrayList<>();
        if (horoscopeContainers.isEmpty()) {
            horoscopeFragments.add(new NoContentFragment());
        } else {
            for (final HoroscopeContainer horoscope : horoscopeContainers) {
                horoscopeFragments.add(HoroscopeFragmentChild.newInstance(horoscope));
            }
        }
        this.horoscopeFragments = horoscopeFragments;
    }

    @Override
    public Fragment getItem(final int position) {
        return horoscopeFragments.get(position);
    }

    @Override
    public int getCount() {
        return horoscopeFragments.size();
    }

    @Nullable
    HoroscopeContainer getContentByPosition(final int position) {
        return position < horoscopes.size() ? horoscopes.get(position) : null;
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    boolean isFirstPage(final int position) {
        return position == 0;
    }

    /**
     * With only the NoContentFragment, the size is 1, so position 0 is both the first and the last
     * page.
     */
    boolean isLastPage(int position) {
        return position >= horoscopeFragments.size() - 1;
    }

}
