package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.v_2;

import java.util.ArrayList;

public final class TabPagerAdapter extends a0_2 {
    public String[] titles;
    public ArrayList<Fragment> fragments;

    /**
     * The second argument 1 is passed unchanged to the superclass constructor.
     */
    public TabPagerAdapter(v_2 fm) {
        super(fm, 1);
    }

    @Override
    public int c() {
        // A null fragments list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        // titles must have at least as many entries as fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment l(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
