/*
 * Pages through a caller-supplied list of fragments with matching titles. setTitlesAndFragments
 * must be called before the pager asks for pages; until then getCount returns 0. Each switch gives
 * the same result for tab types 0 to 3 and for any other value, so tabType never changes what a
 * method returns.
 */
package app.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Needs at least one entry per fragment, since getPageTitle indexes it by page position; a
     * null array fails there with NullPointerException.
     */
    public String[] titles;

    /**
     * Raw list; getItem casts each element to Fragment, so a non-Fragment element fails with
     * ClassCastException when its page is created.
     */
    public ArrayList fragments;

    public final int tabType;

    public TabPagerAdapter(FragmentManager fm, int tab) {
        super(fm);
        this.tabType = tab;
    }

    /**
     * Only swaps the references; the caller must call notifyDataSetChanged if the pager is already
     * showing pages.
     */
    public void setTitlesAndFragments(String[] titles, ArrayList fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        switch (this.tabType) {
            case 0:
                // A null list counts as zero pages, which keeps the pager from calling getItem or
                // getPageTitle before setup.
                return this.fragments == null ? 0 : fragments.size();
            case 1:
                return this.fragments == null ? 0 : fragments.size();
            case 2:
                return this.fragments == null ? 0 : fragments.size();
            case 3:
                return this.fragments == null ? 0 : fragments.size();
            default:
                return this.fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (this.tabType) {
            case 0:
                return this.titles[position];
            case 1:
                return this.titles[position];
            case 2:
                return this.titles[position];
            case 3:
                return this.titles[position];
            default:
                return this.titles[position];
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (this.tabType) {
            case 0:
                // The null branch is only reachable if the pager asks for an item while getCount
                // is 0.
                return this.fragments == null ? null : (Fragment) this.fragments.get(position);
            case 1:
                return this.fragments == null ? null : (Fragment) this.fragments.get(position);
            case 2:
                return this.fragments == null ? null : (Fragment) this.fragments.get(position);
            case 3:
                return this.fragments == null ? null : (Fragment) this.fragments.get(position);
            default:
                return this.fragments == null ? null : (Fragment) this.fragments.get(position);
        }
    }
}
