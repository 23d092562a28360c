/*
 * Base for plain activities. It locks portrait, applies the app density through AppState, and adds
 * the activity to ActivityStack.activities in onCreate and removes it in onDestroy. Both methods
 * are final, so subclasses cannot override them.
 */
package com.belvitec.zhizun.view.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.util2.AppState;

import manage.ActivityStack;

public class BaseActivity extends Activity {

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏
		AppState.applyDensity(this);
		ActivityStack.activities.add(this);
		getLocalClassName();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ActivityStack.activities.remove(this);
		getLocalClassName();
	}
}
