/*
 * Server schedule screen for one game, with two tabs backed by fragments built from the intent's
 * gameId. The adapter's titles and fragments must be filled before setAdapter, and the tabs are
 * linked to the pager last.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.adapter.TabPagerAdapter;
import app.game.ui.UpcomingDistrictsFragment;
import app.game.ui.OpenedDistrictsFragment;

import java.util.ArrayList;

/**
 * 开服表 of the "gameId" extra: servers already opened (district type "1") and those still to
 * come (type "2") in two tabs.
 */
public class ServerListActivity extends BaseAppcompatActivity {
    public String gameId;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public String[] tabTitles = new String[]{"已开服", "未开服"};
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);

        Intent intent = getIntent();
        if (intent != null) {
            // gameId stays null when the intent has no extra, and each fragment receives that
            // null.
            gameId = intent.getStringExtra("gameId");
        }

        backButton = findViewById(R.id.common_head_iv_back);
        TextView titleView = findViewById(R.id.common_head_tv_title);
        tabLayout = findViewById(R.id.ac_server_list_tab);
        viewPager = findViewById(R.id.ac_server_list_vp);
        titleView.setText("开服表");

        // The order of fragments must match tabTitles: index 0 is the opened servers and index 1
        // is the upcoming ones.
        fragments.add(new OpenedDistrictsFragment(gameId));
        fragments.add(new UpcomingDistrictsFragment(gameId));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.titles = tabTitles;
        // Both fields are assigned directly, so the two lists must be the same length for tab
        // titles to line up with pages.
        pagerAdapter.fragments = fragments;
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it needs the
        // adapter to be set first.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
