/*
 * Shows a game's screenshots as a swipeable full-screen gallery, one FIT_CENTER ImageView per URL,
 * loaded with Glide. It starts at the page given by the intent's position. All pages share one
 * click listener that finishes the activity.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import adapter.ImagePagerAdapter;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen screenshots of a game: the "screenshot" extra's URLs, one per page, starting at the
 * "position" extra. A tap on a picture closes the viewer.
 */
public class ScreenshotsActivity extends BaseAppcompatActivity {
    public ViewPager viewPager;
    public ArrayList<String> screenshots = new ArrayList<>();
    public int position;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshots);

        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
            // The cast is unchecked. If the extra is missing, screenshots stays as the empty list,
            // and the pager has no pages.
            ArrayList<String> urls = (ArrayList<String>) intent.getSerializableExtra("screenshot");
            if (urls != null) {
                screenshots = urls;
            }
        }

        viewPager = findViewById(R.id.ac_screenshots_vp);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // All image views are built up front and handed to the adapter, so every URL starts
        // loading at once.
        List<ImageView> imageViews = new ArrayList<>();
        for (String url : screenshots) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(closeListener);
            AppUtils.loadImage(imageView, url, this);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new ImagePagerAdapter(imageViews));
        // Runs after setAdapter, since the pager needs its pages before it can move to position.
        viewPager.setCurrentItem(position);
    }
}
