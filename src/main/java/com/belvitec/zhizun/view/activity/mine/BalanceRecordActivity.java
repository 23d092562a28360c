/*
 * Shows fund records in two swipeable tabs. The titles are set in the constructor. onCreate
 * attaches an empty TabPagerAdapter, links the TabLayout to the pager, then adds a BalanceFragment
 * and a BalanceLogFragment. It passes titles and fragments to the adapter together and refreshes
 * it.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.mine.TabPagerAdapter;
import app.mine2.BalanceFragment;
import app.mine2.BalanceLogFragment;

import com.google.android.material.tabs.TabLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.ArrayList;

public class BalanceRecordActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String[] tabTitles;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;

    public BalanceRecordActivity() {
        super();
        // The titles pair with fragments by index, so the first title labels BalanceFragment and
        // the second labels BalanceLogFragment.
        this.tabTitles = new String[]{"收入明细", "支出明细"};
        this.fragments = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_balance_record);
        this.backButton = this.findViewById(R.id.common_head_iv_back);
        this.titleView = this.findViewById(R.id.title);
        this.tabLayout = this.findViewById(R.id.tabLayout);
        this.viewPager = this.findViewById(R.id.viewPager);
        this.titleView.setText("资金明细");
        this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), 0);
        this.viewPager.setAdapter(this.pagerAdapter);
        // With only two pages, a limit of 3 keeps both fragments in memory while the user swipes
        // between them.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.backButton.setOnClickListener(this.backClickListener);
        this.fragments.add(new BalanceFragment());
        this.fragments.add(new BalanceLogFragment());
        // The tabs are filled only after this call and the refresh, because setupWithViewPager ran
        // while the adapter was still empty.
        this.pagerAdapter.setTitlesAndFragments(this.tabTitles, this.fragments);
        this.pagerAdapter.notifyDataSetChanged();
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.common_head_iv_back) {
                BalanceRecordActivity.this.finish();
            }

        }
    };
}
