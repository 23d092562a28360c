/*
 * Gift screen with two tabs, available and expired, each backed by a fragment in a ViewPager
 * linked to a TabLayout. The adapter is attached empty, filled with titles and fragments paired by
 * index, then notified so the pages and tabs appear.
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
import app.mine2.GiftAvailableFragment;
import app.mine2.GiftListFragment;

public class MyGiftActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Tab titles in the same order as the fragments: first available, then expired.
     */
    public String[] tabTitles = new String[]{"可使用","已过期"};
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        tabLayout = findViewById(R.id.my_gift_layout_tab);
        viewPager = findViewById(R.id.gift_vp);
        titleText.setText("我的礼包");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),4);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than two pages need, so both gift lists stay loaded while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Linking before the data is set works because the TabLayout rebuilds its tabs when the
        // adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);
        backButton.setOnClickListener(clickListener);
        fragments.add(new GiftAvailableFragment());
        fragments.add(new GiftListFragment());
        // Fragments and titles are matched by position; adding a tab means adding to both in the
        // same place.
        pagerAdapter.setTitlesAndFragments(tabTitles, fragments);
        // Without this call the pager, attached while the adapter was empty, would show no pages.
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
