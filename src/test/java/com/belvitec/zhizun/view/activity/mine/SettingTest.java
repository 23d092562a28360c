/*
 * Tests the settings screen: the version label, the cache size with its clearing dialog, the about
 * link and the update check. Every check opens a new SettingActivity through settings(), which
 * waits for the version to load, because the screen reads the version and cache size while it is
 * being built. The update test raises the backend version, and tearDown puts it back to the 1.0.7
 * that the other test expects.
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.belvitec.zhizun.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.CacheClearDialog;
import app.ui.UpdateDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import support.Jobs;

/** J42 settings: version, cache size and clearing, about; J04 the update check from settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private Application app;

    @Before
    public void setUp() {
        Jobs.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Restores the version that settingsShowTheVersionAndClearTheCache asserts, whatever the
        // update test left behind.
        Jobs.backend().setVersion("1.0.7", "107", 0);
    }

    private static SettingActivity settings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version arrives in the background; until versionInfo is set, the labels and update
        // check have nothing to act on.
        Jobs.await("version", () -> setting.versionInfo != null);
        return setting;
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() throws IOException {
        SettingActivity setting = settings();
        assertEquals("设置", setting.titleView.getText().toString());
        assertEquals("当前版本号： V1.0.7", setting.versionText.getText().toString());
        assertEquals(View.GONE, setting.aboutText.getVisibility());
        // With an empty cache the size reads "0K" and a click only shows a toast, without a
        // dialog.
        assertEquals("0K", setting.cacheSizeText.getText().toString());
        Jobs.click(setting, R.id.cacheLayout);
        assertEquals("暂无缓存垃圾", Jobs.toast());

        File cached = new File(app.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // Cache size is measured when the screen is built, so a new screen is needed to see the
        // 2048 bytes.
        setting = settings();
        String size = setting.cacheSizeText.getText().toString();
        // Only the unit is checked, since the measured size can include more than the file written
        // here.
        assertTrue(size, size.endsWith("KB"));
        Jobs.click(setting, R.id.cacheLayout);
        CacheClearDialog dialog = (CacheClearDialog) ShadowDialog.getLatestDialog();
        assertEquals(size, dialog.sizeView.getText().toString());
        dialog.clearButton.performClick();
        assertEquals("清理成功", Jobs.toast());
        assertFalse(cached.exists());
        // Clearing deletes the cache files, resets the label on the open screen and dismisses the
        // dialog.
        assertEquals("0K", setting.cacheSizeText.getText().toString());
        assertFalse(dialog.isShowing());

        Jobs.click(setting, R.id.aboutLayout);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckSaysNewestOrOffersTheNewVersion() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = settings();
        Jobs.click(setting, R.id.updateLayout);
        // With the backend still at 1.0.7 the check finds nothing newer.
        Jobs.await("newest", () -> "已经是最新版本！".equals(Jobs.toast()));

        Jobs.backend().setVersion("1.0.8", "108", 0);
        SettingActivity newer = settings();
        // The about text becomes visible once a newer version is known.
        assertEquals(View.VISIBLE, newer.aboutText.getVisibility());
        Jobs.click(newer, R.id.updateLayout);
        Jobs.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.0.8", dialog.versionNameText.getText().toString());
        // The close button is visible with this version setting; closing dismisses the dialog and
        // leaves settings open.
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(newer.isFinishing());
    }
}
