/*
 * Supplies the main screen's three fragments to its ViewPager by reading them from fields of the
 * main activity, so the adapter creates no fragments itself. getCount fixes the page count at
 * three, matching the positions getItem handles.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvitec.zhizun.view.activity.base.MainActivity;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = mainActivity;
    }

    /**
     * Positions 0, 1 and 2 map to homeFragment, categoryFragment and mineFragment. Any other position
     * yields null.
     */
    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            return this.activity.homeFragment;
        }
        if (position == 1) {
            return this.activity.categoryFragment;
        }
        if (position != 2) {
            return null;
        }
        return this.activity.mineFragment;
    }

    @Override
    public final int getCount() {
        return 3;
    }
}
