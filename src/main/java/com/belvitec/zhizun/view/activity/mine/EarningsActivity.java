/*
 * Shows the earnings screen: a header of totals filled by EarningsCallback above a two-tab pager
 * holding an earnings-record fragment and an invite fragment. initView builds the pager and links
 * the TabLayout to it. It sends the earnings DetailRequest when a user is logged in, and only then
 * adds titles and fragments to the adapter. onResume sends the same request again and also runs
 * right after onCreate, so the first display sends it twice. Later resumes, such as the return
 * from WithdrawActivity, refresh the totals.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.EarningsCallback;
import app.mine.TabPagerAdapter;
import fragment.EarningsRecordFragment;
import app.mine2.InviteFragment;
import app.api.DetailRequest;
import app.util2.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.ArrayList;

/**
 * 我的收益
 */
public class EarningsActivity extends BaseAppcompatActivity
{
    public ImageView backImage;
    public TextView titleText;
    public TextView accumulatedText;
    public TextView withdrawalText;
    public TextView withdrawalingText;
    public TextView withdrawText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Paired by index with the fragments list in setTitlesAndFragments, so both must keep the same
     * length and order.
     */
    public String[] titles = new String[]{"收益记录", "邀请记录"};
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public EarningsClickListener clickListener = new EarningsClickListener();
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        initView();
    }
    
    private void initView()
    {
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_center);
        LinearLayout accumulatedLayout = findViewById(R.id.ll_accumulated);
        accumulatedText = findViewById(R.id.tv_accumulated);
        LinearLayout withdrawalLayout = findViewById(R.id.ll_withdrawal);
        withdrawalText = findViewById(R.id.tv_withdrawal);
        LinearLayout withdrawalingLayout = findViewById(R.id.ll_withdrawaling);
        withdrawalingText = findViewById(R.id.tv_withdrawaling);
        withdrawText = findViewById(R.id.tv_withdraw);
        tabLayout = findViewById(R.id.tab_title);
        viewPager = findViewById(R.id.vp_content);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with only two pages keeps both fragments alive once created, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are taken from the adapter's page titles, which are still empty at this point; the
        // notifyDataSetChanged call below makes the TabLayout repopulate.
        tabLayout.setupWithViewPager(viewPager);

        titleText.setText("我的收益");
        backImage.setOnClickListener(clickListener);
        withdrawText.setOnClickListener(clickListener);
        
        UserEntity currentUser = AppUtils.getCurrentUser();
        if (currentUser != null)
        {
            // Sent only with a logged-in user. The callback is given the request object as well as
            // the activity.
            DetailRequest detailRequest = new DetailRequest(2);
            detailRequest.send(new EarningsCallback(EarningsActivity.this, detailRequest));
        }
        
        fragments.add(new EarningsRecordFragment());
        fragments.add(new InviteFragment());
        pagerAdapter.setTitlesAndFragments(titles, fragments);
        // Needed because the adapter was attached to the pager while empty; this refresh makes the
        // pager and its tabs pick up the two pages.
        pagerAdapter.notifyDataSetChanged();
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        UserEntity currentUser = AppUtils.getCurrentUser();
        if (currentUser != null)
        {
            DetailRequest detailRequest = new DetailRequest(2);
            detailRequest.send(new EarningsCallback(EarningsActivity.this, detailRequest));
        }
    }
    
    class EarningsClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.iv_back:
                    finish();
                    break;
                
                // Withdrawal opens on top of this screen, so returning from it goes through
                // onResume and fetches the totals again.
                case R.id.tv_withdraw:
                    Intent intent = new Intent(EarningsActivity.this, WithdrawActivity.class);
                    startActivity(intent);
                    break;
                
                default:
                    break;
            }
        }
    }
}
