/*
 * Coupon screen with three tabs, one fragment each, shown in a ViewPager whose tab strip is driven
 * by that pager. The adapter is attached first and filled afterwards, with titles and fragments
 * paired by index.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.ArrayList;

import app.mine.TabPagerAdapter;
import app.mine2.CouponUnusedFragment;
import app.mine2.CouponListFragment;
import app.mine2.ExpiredCouponListFragment;

public class MyCouponActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Tab titles, matched by index to the fragments list: available, used, expired.
     */
    public String[] tabTitles = new String[]{"可使用","已使用","已过期"};
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        tabLayout = findViewById(R.id.my_coupon_layout_tab);
        viewPager = findViewById(R.id.coupon_vp);
        titleText.setText("我的优惠券");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),2);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two neighbours a three-page pager can have, so all three
        // fragments stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager makes the TabLayout rebuild its tabs from the adapter, so the tabs
        // appear once the adapter is filled below.
        tabLayout.setupWithViewPager(viewPager);
        backButton.setOnClickListener(clickListener);
        fragments.add(new CouponUnusedFragment());
        fragments.add(new CouponListFragment());
        fragments.add(new ExpiredCouponListFragment());
        // The titles array and the fragments list must have the same order and length, because the
        // adapter pairs them by position.
        pagerAdapter.setTitlesAndFragments(tabTitles, fragments);
        // The adapter was empty when it was attached, so this notification is what makes the pager
        // and tabs show the three pages.
        pagerAdapter.notifyDataSetChanged();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
            }
        }
    };

}
