/*
 * A vertical, scrollable column of TabViews built from a TabAdapter. Each tab click goes to
 * setTabSelected, which checks that tab, unchecks the others, shows the matching fragment and
 * notifies the listeners. The indicator styling is read from XML once and copied into each tab
 * when setTabAdapter builds them, so changing these fields later does not restyle existing tabs.
 * setupWithFragment must be called before a selection for fragments to be shown; otherwise only
 * the tabs change.
 */
package com.belvitec.zhizun.view.customize.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvitec.zhizun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable column of tabs. With setupWithFragment, selecting tab i shows fragments[i] in the
 * container and hides the others.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * onTabReselected is called instead of onTabSelected when the already-selected tab is selected
     * again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * Supplies the number of tabs and the title for each position; it is read only when
     * setTabAdapter runs.
     */
    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public LinearLayout tabStrip;
    public TabAdapter tabAdapter;
    /**
     * -1 means no tab is selected, which is the state after each setTabAdapter call.
     */
    public int selectedPosition = -1;
    public ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();

    public int indicatorColor;
    public float indicatorWidth;
    public float indicatorCorners;
    public int indicatorGravity;
    public int tabHeight;
    public int tabMargin;

    public FragmentManager fragmentManager;
    public int containerId;
    public List<Fragment> fragments;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalTabLayout);
        indicatorColor = array.getColor(R.styleable.VerticalTabLayout_indicator_color, Color.RED);
        indicatorWidth = array.getDimension(R.styleable.VerticalTabLayout_indicator_width, 3 * density);
        indicatorCorners = array.getDimension(R.styleable.VerticalTabLayout_indicator_corners, 0);
        indicatorGravity = array.getInt(R.styleable.VerticalTabLayout_indicator_gravity, Gravity.LEFT);
        // The default height is 50dp converted to pixels with the screen density.
        tabHeight = array.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_height, (int) (50 * density));
        tabMargin = array.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_margin, 0);
        array.recycle();
        // Fill-viewport makes the tab column at least as tall as this view, even with few tabs.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Replaces all tabs with one per adapter position; no tab is selected afterwards.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        tabStrip.removeAllViews();
        selectedPosition = -1;
        // The adapter must not be null, because getCount is called on it directly.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setText(adapter.getTitle(i));
            tab.indicatorPaint.setColor(indicatorColor);
            tab.indicatorWidth = indicatorWidth;
            tab.indicatorCorners = indicatorCorners;
            tab.indicatorGravity = indicatorGravity;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight);
            // Every tab, including the first, gets this top margin.
            params.topMargin = tabMargin;
            // A final copy of i lets each click listener remember its own position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, params);
        }
    }

    public void setupWithFragment(FragmentManager manager, int containerId, List<Fragment> fragments) {
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public TabView getTabAt(int position) {
        // getChildAt returns null for a position outside the tabs, which setTabSelected relies on.
        return (TabView) tabStrip.getChildAt(position);
    }

    /**
     * Checks the tab, shows its fragment and tells the listeners; a position without a tab is
     * ignored.
     */
    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        // This must be worked out before selectedPosition is updated, or every selection would
        // count as a reselection.
        boolean reselected = position == selectedPosition;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        selectedPosition = position;
        // Reselecting a tab leaves the fragments as they are and only notifies the listeners.
        if (!reselected) {
            showFragment(position);
        }
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    public void showFragment(int position) {
        // This does nothing when no fragments were set up or when there are fewer fragments than
        // tabs for this position.
        if (fragmentManager == null || fragments == null || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Only added fragments can be hidden, so fragments not yet added are skipped.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment target = fragments.get(position);
        // A fragment is added the first time its tab is shown and only shown or hidden after that,
        // so it keeps its state between tab switches.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target);
        }
        // The tabs are filled from a network reply, which may arrive after the state was saved.
        transaction.commitAllowingStateLoss();
    }
}
