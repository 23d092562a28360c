/*
 * First-launch guide screen showing a full-screen pager of guide images and a start button handled
 * by GuideStartListener. After building the page, it reads the newLoad flag from the "data"
 * preferences; when that flag is true, it opens SplashActivity and finishes at once.
 */
package com.belvitec.zhizun.view.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import adapter.ImagePagerAdapter;

import com.belvitec.zhizun.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.GuideStartListener;

public class GuideActivity extends BaseAppcompatActivity {
	public String tag = "GuideActivity";
	public Button startButton;
	public ViewPager guideViewPager;
	public SharedPreferences preferences;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content, or the framework
		// throws. That is why these calls sit between super.onCreate and the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_guide);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		startButton = findViewById(R.id.activity_guide_start);
		guideViewPager = findViewById(R.id.guide_viewPager);
		startButton.setVisibility(View.VISIBLE);
		startButton.setOnClickListener(new GuideStartListener(GuideActivity.this));

		List<ImageView> imageViewList = new ArrayList<ImageView>();
		// A single drawable gives a one-page pager. Each extra id here adds a page, built as an
		// ImageView with that image as its background.
		int[] images = {R.drawable.guide1};
		for (int i = 0; i < images.length; i++) {
			int id = images[i];
			ImageView imageView = new ImageView(GuideActivity.this);
			imageView.setBackgroundResource(id);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageViewList.add(imageView);
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(imageViewList);
		guideViewPager.setAdapter(adapter);
		preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
		// The flag defaults to false, so when the key is absent the guide stays on screen. The
		// layout is still built before the activity leaves when the flag is true.
		boolean newLoad = preferences.getBoolean("newLoad", false);
		if(newLoad) {
			Intent it = new Intent(GuideActivity.this, SplashActivity.class);
			startActivity(it);
			finish();
		}
	}
}
