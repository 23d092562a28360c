/*
 * Main container holding the home, category and mine fragments in a non-swipeable ViewPager,
 * switched by a RadioGroup of tabs. On creation it first secures storage access, then checkVersion
 * either shows an update dialog or requests the announcement list. showAnnouncement shows a dialog
 * unless today's date is already saved. Leaving the container pauses or cancels queued downloads
 * through DownloadManager. The second quick back press also stops the download service, finishes
 * every registered activity and ends the process.
 */
package com.belvitec.zhizun.view.activity.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.category.CategoryFragment;

import com.github.dfqin.grantor.PermissionsUtil;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.VersionUpEntity;
import com.belvitec.zhizun.view.customize.NoSwipeViewPager;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.ui.AnnouncementDialog;
import app.ui.UpdateDialog;

import app.home.HomeFragment;

import app.ui.listeners.AnnouncementClickListener;
import app.ui.listeners.AppAnnouncementCallback;
import app.ui.listeners.MainPageChangeListener;
import app.ui.listeners.MainPagerAdapter;
import app.ui.listeners.MainPermissionCallback;
import app.ui.listeners.TabCheckedListener;

import manage.ActivityStack;

import app.mine2.MineFragment;

import app.net.ApiError;
import app.net.RequestCallback;

import app.api.ArticleListRequest;
import app.api.DetailRequest;

import app.util2.AppUtils;
import app.util2.ServiceUtils;
import app.util2.PreferenceStore;
import app.util2.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 文件：MainActivity.java
 * 描述：主页视图容器
 *   
 *
 */
public class MainActivity extends BaseAppcompatActivity{
	public RadioGroup tabGroup;
	public RadioButton homeTab, categoryTab,mineTab;
	public NoSwipeViewPager viewPager;
	public HomeFragment homeFragment;
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * exit hint.
	 */
	public long lastBackPressTime;
	public CategoryFragment categoryFragment;
	public MineFragment mineFragment;
	public VersionUpEntity versionUp;
	public PreferenceStore preferences;
	/**
	 * Read from preferences in onCreate with "0" as default, then sent with the version request.
	 */
	public String partyId,pid;

	public String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

	public static final int DEFAULT_REQUEST_CODE = 0;

	/**
	 * Handles the return from the all-files-access settings screen that onCreate opens with code
	 * 190010. If access is still missing, it shows a toast, finishes and kills its own process;
	 * otherwise it continues with checkVersion. Other codes are ignored.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 190010:
				if (!Environment.isExternalStorageManager()) {
					ToastUtil.showToast(this, "未获得读写授权", Toast.LENGTH_SHORT);
					this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				} else {
					checkVersion();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		preferences = new PreferenceStore(MainActivity.this);
		partyId = preferences.getString("partyId", "0");
		pid = preferences.getString("pid", "0");

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = getResources().getDisplayMetrics().density;

		viewPager = findViewById(R.id.activity_main_viewPager);
		tabGroup = findViewById(R.id.activity_main_tab_group);
		homeTab = findViewById(R.id.main_ac_rb_home);
		categoryTab = findViewById(R.id.main_ac_rb_category);
		mineTab = findViewById(R.id.main_ac_rb_mine);
		homeFragment = new HomeFragment();
		categoryFragment = new CategoryFragment();
		mineFragment = new MineFragment();
		//禁止左右滑动
		viewPager.setCanSwipe(false);
		// The limit is set again to 3 after the adapter, and that later value is the one that
		// takes effect.
		viewPager.setOffscreenPageLimit(2);
		MainPagerAdapter adapter = new MainPagerAdapter(
				this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(3);
		//设置首次进入选中的页面
		homeTab.setChecked(true);
		viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		// Android 11 and up needs all-files access through the settings screen, and Android 6 to
		// 10 asks for the two runtime permissions through PermissionsUtil. Older versions grant
		// them at install. checkVersion is called directly here only when access is already held
		// or the platform is older than Android 6.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
			//判断当前应用是否已经获取到manage_external_storage的权限
			if (!Environment.isExternalStorageManager()) {
				//如果当前APP没有访问所有文件权限,则跳转设置页请求该权限
				Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
				intent.setData(Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, 190010);
			} else {
				checkVersion();
			}
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			PermissionsUtil.requestPermission(this, new MainPermissionCallback(this), storagePermissions);
		} else {
			checkVersion();
		}

		// Runs after the branch above on every version and asks again, with request code 1,
		// whenever write permission is not granted.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, AppUtils.storagePermissions, 1);
		}
	}

	/**
	 * Sends request 6 with partyId and pid. On success it casts request.data to VersionUpEntity,
	 * and AppUtils.isNewVersion judges its versionCode. Without a newer version, it requests
	 * articles under slug APPAnnouncement. With one, upStatus 1 gives an update dialog that back
	 * and outside touches cannot close. Any other value gives a closable dialog whose dismissal
	 * goes to AnnouncementDismissListener. Any exception, such as a failed cast, is only printed.
	 */
	public final void checkVersion() {
		DetailRequest request = new DetailRequest(6);
		request.addParam("partyId",partyId);
		request.addParam("pid",pid);
		request.send(new RequestCallback() {
			@Override
			public final void onSuccess() {
				try {
					versionUp = new VersionUpEntity();
					versionUp = (VersionUpEntity) request.data;
					boolean newVersion = AppUtils.isNewVersion(versionUp.versionCode);
					if (!newVersion) {
						ArticleListRequest articleRequest = new ArticleListRequest(0);
						articleRequest.addParam("slug", "APPAnnouncement");
						articleRequest.send(new AppAnnouncementCallback(MainActivity.this, articleRequest));
					}else {
						if (versionUp.upStatus == 1) {
							UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
							updateDialog.versionInfo = versionUp;
							updateDialog.setCancelable(false);
							updateDialog.setCanceledOnTouchOutside(false);
							updateDialog.setOnKeyListener(new SearchKeyConsumer());
							updateDialog.show();
						}else {
							UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
							updateDialog.versionInfo = versionUp;
							updateDialog.show();
							updateDialog.setOnDismissListener(new AnnouncementDismissListener(new DialogHandler(MainActivity.this)));
						}
							
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void onFailure(ApiError error) {
				// The toast shows error.message; a null message is appended as the text "null".
				StringBuilder builder = new StringBuilder();
				ToastUtil.showToast(MainActivity.this, builder.append(error.message).toString(), Toast.LENGTH_SHORT);
			}
		});	
	}

	/**
	 * The back key works as a two-press exit. With lastBackPressTime 10000, a press at 11500
	 * differs by 1500, which is not above 2000, so the app exits. A press at 12500 differs by
	 * 2500, so it only shows the hint, pauses downloads and stores 12500. A gap of exactly 2000
	 * counts as the second press.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtil.showToast(this, "再按一次返回键退出！", Toast.LENGTH_SHORT);
				// Active downloads are paused. A waiting download is paused when a finished or
				// temporary apk file named after its id exists, and cancelled otherwise.
				List<PlatformInfoEntity> downloadingList = DownloadManager.findDownloadingList();
				if (downloadingList!=null && downloadingList.size()>0){
					for (int i=0;i<downloadingList.size();i++){
						DownloadManager.getInstance().pauseDownload(downloadingList.get(i));
					}
				}
				List<PlatformInfoEntity> waitingDownloadList = DownloadManager.findWaitingList();
				if (waitingDownloadList!=null && waitingDownloadList.size()>0){
					for (int i=0;i<waitingDownloadList.size();i++){
						File apkFile = DownloadManager.getApkFile(String.valueOf(waitingDownloadList.get(i).id));
						File tmpApkFile = DownloadManager.getTmpApkFile(String.valueOf(waitingDownloadList.get(i).id));
						if (apkFile.exists() || tmpApkFile.exists()){
							DownloadManager.getInstance().pauseDownload(waitingDownloadList.get(i));
						}else {
							DownloadManager.getInstance().cancelDownload(waitingDownloadList.get(i));
						}
					}
				}
				lastBackPressTime = System.currentTimeMillis();
				return true;
			}
			// On the exit path, the download service is stopped if running, and every registered
			// activity not already finishing is finished. Then this one finishes and
			// System.exit(0) ends the process.
			ServiceUtils.isDownloadServiceRunning(this);
			if (ServiceUtils.isDownloadServiceRunning(this)) {
				Intent stopIntent = new Intent(this, DownloadManager.class);
				stopService(stopIntent);
			}
			for (Activity activity : ActivityStack.activities) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
			finish();
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the dialog unless the "announcement_show" preference equals today's date formatted
	 * yyyy-MM-dd in the default time zone; an empty saved value always shows it. The title and url
	 * go onto the dialog, and AnnouncementClickListener handles confirmation.
	 */
	public static void showAnnouncement(MainActivity activity, String title, String url) {
		String savedDate = activity.preferences.getString("announcement_show", "");
		long timestamp = System.currentTimeMillis();
		String displayDate = "";
		try {
			displayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
		} catch (Exception e) {
			e.getMessage();
		}
		if (TextUtils.isEmpty(savedDate) || !savedDate.equals(displayDate)) {
			AnnouncementDialog dialog = new AnnouncementDialog(activity);
			dialog.title = title;
			dialog.url = url;
			dialog.confirmListener = new AnnouncementClickListener(dialog);
			dialog.show();
		}
	}

	/**
	 * Runs the same pause-or-cancel pass as the first back press, so downloads are settled
	 * whenever the container is destroyed, not only on a back-key exit. super.onDestroy runs first
	 * and removes this activity from ActivityStack.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		List<PlatformInfoEntity> downloadingList = DownloadManager.findDownloadingList();
		if (downloadingList!=null && downloadingList.size()>0){
			for (int i=0;i<downloadingList.size();i++){
				DownloadManager.getInstance().pauseDownload(downloadingList.get(i));
			}
		}
		List<PlatformInfoEntity> waitingDownloadList = DownloadManager.findWaitingList();
		if (waitingDownloadList!=null && waitingDownloadList.size()>0){
			for (int i=0;i<waitingDownloadList.size();i++){
				File apkFile = DownloadManager.getApkFile(String.valueOf(waitingDownloadList.get(i).id));
				File tmpApkFile = DownloadManager.getTmpApkFile(String.valueOf(waitingDownloadList.get(i).id));
				if (apkFile.exists() || tmpApkFile.exists()){
					DownloadManager.getInstance().pauseDownload(waitingDownloadList.get(i));
				}else {
					DownloadManager.getInstance().cancelDownload(waitingDownloadList.get(i));
				}
			}
		}
	}

	/**
	 * Hands the activity to the update dialog's dismiss listener.
	 */
	public static final class DialogHandler {
		public final MainActivity mainActivity;

		public DialogHandler(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}
	}
}
