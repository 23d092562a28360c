/*
 * Game screen with two tabs, recharged and downloaded, each backed by a fragment in a ViewPager
 * linked to a TabLayout. The adapter is attached empty, then filled with titles and fragments
 * paired by index, and then notified.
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
import app.mine2.MyRechargeFragment;
import app.mine2.GameListFragment;

public class MyGameActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    /**
     * Tab titles, matched by position to the fragments added in onCreate: first recharged, then
     * downloaded.
     */
    public String[] tabTitles = new String[]{"已充值","已下载"};
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        tabLayout = findViewById(R.id.my_game_layout_tab);
        viewPager = findViewById(R.id.game_vp);
        titleText.setText("我的游戏");
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),3);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 3 keeps both fragments in memory the whole time.
        viewPager.setOffscreenPageLimit(3);
        // The TabLayout follows the adapter's changes, so the tabs are created when the data is
        // set below.
        tabLayout.setupWithViewPager(viewPager);
        backButton.setOnClickListener(clickListener);
        fragments.add(new MyRechargeFragment());
        fragments.add(new GameListFragment());
        // The order of fragments.add must match tabTitles, because the adapter pairs them by
        // index.
        pagerAdapter.setTitlesAndFragments(tabTitles, fragments);
        // This notification is needed because the pager got the adapter before it had any pages.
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
