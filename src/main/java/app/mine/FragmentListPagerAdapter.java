/*
 * Supplies a ViewPager with pages from a fragment list that is assigned after construction. While
 * fragments is null the pager sees zero pages.
 */
package app.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

// Fragment数组适配器
public final class FragmentListPagerAdapter
extends FragmentPagerAdapter {
	// 碎片数组
	public ArrayList fragments;
	public FragmentListPagerAdapter(FragmentManager manager) {
		super(manager);
	}
	
	@Override
	public final int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
	
	@Override
	public final Fragment getItem(int position) {
		// Each element is cast to Fragment, so the raw list must contain only fragments.
		return fragments == null ? null : (Fragment)fragments.get(position);
	}
}
