/*
 * Base for AppCompat activities that does the same portrait lock, density setup and ActivityStack
 * registration as BaseActivity. Here the lifecycle methods can be overridden, so a subclass that
 * overrides them has to call super, or the activity is never added to or removed from the list.
 */
package com.belvitec.zhizun.view.activity.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.util2.AppState;

import manage.ActivityStack;

public class BaseAppcompatActivity extends AppCompatActivity {
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏
		AppState.applyDensity(this);
		ActivityStack.activities.add(this);

		getLocalClassName();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.activities.remove(this);

		getLocalClassName();
	}
}
