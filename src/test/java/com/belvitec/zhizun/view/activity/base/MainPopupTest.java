/*
 * Starts MainActivity again and again and reads the first dialog it shows. The announcement dialog
 * must ignore back and store today's date only when "don't show" is checked, and a date from
 * another day must not hide it. An update reply shows the update dialog: when optional, it has a
 * close button, and closing it brings the announcement. When forced, it has no close button and
 * ignores back. Its update button downloads the apk and opens either the unknown-sources settings
 * or the installer.
 */
package com.belvitec.zhizun.view.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.belvitec.zhizun.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.AnnouncementDialog;
import app.ui.UpdateDialog;
import app.util2.AppUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import support.Jobs;

/** J03 announcement once a day, J04 the update found at start: download and install. */
@RunWith(RobolectricTestRunner.class)
public class MainPopupTest {
    private Application app;

    @Before
    public void setUp() {
        Jobs.backend();
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted at the start so the download is not stopped by
        // permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Puts the backend back to version 1.0.7 with flag 0, so later tests get no update dialog.
        Jobs.backend().setVersion("1.0.7", "107", 0);
    }

    /**
     * Polls up to 100 times with 20 ms sleeps, about two seconds, running the main looper each
     * time. It returns null if no dialog appears.
     */
    private static Dialog popupAtStart() throws InterruptedException {
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void announcementShowsOnceADayAfterDontShow() throws InterruptedException {
        AnnouncementDialog dialog = (AnnouncementDialog) popupAtStart();
        assertEquals("平台公告", dialog.titleView.getText().toString());
        WebView page = dialog.findViewById(R.id.app_id_wv);
        assertEquals(Jobs.backend().baseUrl() + "/page/article/300", shadowOf(page).getLastLoadedUrl());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back does not dismiss the announcement.
        assertTrue(dialog.isShowing());
        // closed without "don't show": it comes again at the next start
        dialog.agreeButton.performClick();
        assertFalse(dialog.isShowing());
        dialog = (AnnouncementDialog) popupAtStart();
        dialog.checkBox.setChecked(true);
        dialog.agreeButton.performClick();
        // The date is stored in yyyy-MM-dd form under announcement_show in the ZhiZun preferences.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, app.getSharedPreferences("ZhiZun", 0).getString("announcement_show", null));
        // On the same day, a start shows no dialog.
        assertNull(popupAtStart());
        // a day stored earlier does not hide it
        app.getSharedPreferences("ZhiZun", 0).edit().putString("announcement_show", "2020-01-01").commit();
        assertTrue(popupAtStart() instanceof AnnouncementDialog);
    }

    @Test
    public void closingAnOptionalUpdateBringsTheAnnouncement() throws InterruptedException {
        // With flag 0 the update is optional.
        Jobs.backend().setVersion("1.0.8", "108", 0);
        UpdateDialog dialog = (UpdateDialog) popupAtStart();
        // An optional update can be closed.
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        dialog.closeButton.performClick();
        Jobs.await("announcement", () -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndOpensTheInstaller() throws InterruptedException {
        // With flag 1 the update is forced: no close button, and back is ignored.
        Jobs.backend().setVersion("1.0.8", "108", 1);
        UpdateDialog dialog = (UpdateDialog) popupAtStart();
        assertEquals("1.0.8", dialog.versionNameText.getText().toString());
        assertEquals(View.GONE, dialog.closeButton.getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // installs from unknown sources not allowed yet: the settings page opens
        dialog.updateButton.performClick();
        // The download is done when the apk file reaches 8192 bytes, the size the backend serves.
        Jobs.await("download", () -> AppUtils.getApkFile().length() == 8192);
        Jobs.await("install", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("应用需要授权才可打开安装", Jobs.toast());
        // Without install permission, a toast is shown and the unknown-sources settings page is
        // opened instead of the installer.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(100, dialog.progressView.progress);
        // After the download the bar reads 100 and the button is enabled again, so the user can
        // try the install again.
        assertTrue(dialog.updateButton.isEnabled());

        // Once installs are allowed, pressing the button again opens the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.updateButton.performClick();
        Jobs.await("install", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.belvitec.zhizun.fileProvider/external_files/file/update.apk",
                install.getData().toString());
        // The installer gets the apk through a content uri with read permission granted, not
        // through a file path.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
