/*
 * Drives the platform download page of a game through Robolectric against the test backend that
 * Jobs.backend() sets up before each test, reading its list rows, labels, saved states and started
 * intents. Each test logs in a user, opens the page with a game id, waits for the rows, and clicks
 * a row's action button, whose label names the next step (下载, 暂停, 继续, 重试, 安装, 打开, 等待). The helpers
 * share frame(): every await condition calls it first, so each check also moves the main looper
 * one 16 ms frame. Download files are read through DownloadManager, and saved states are read from
 * the database.
 */
package com.belvitec.zhizun.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;


import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;
import com.belvitec.zhizun.view.customize.WaterMarkBg;

import java.io.File;
import java.time.Duration;

import app.util2.DbHelper;
import org.xutils.ex.DbException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import support.Jobs;

/** J11: download a game from its platform list, then install and open it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDownloadTest {
    /**
     * The application under test, set in setUp; used to register packages and to read the
     * activities it starts.
     */
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Jobs.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the page with the game id and a fixed name and runs it through create, start and
     * resume; the rows arrive later, so callers still wait for them.
     */
    private static ActivityController<PlatformGameDownloadActivity> open(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformGameDownloadActivity.class)
                .putExtra("gameId", gameId).putExtra("gameName", "游戏");
        return Robolectric.buildActivity(PlatformGameDownloadActivity.class, intent).setup();
    }

    /**
     * The action button of a list row; row is a child index of the visible list, not an adapter
     * position.
     */
    private static TextView action(PlatformGameDownloadActivity page, int row) {
        return page.platformList.getChildAt(row).findViewById(R.id.item_platform_game_download_tv_download);
    }

    /**
     * Waits until that row's button reads label; frame() runs first in the condition, so each
     * check lays out the latest reply before the text is read.
     */
    private static void awaitLabel(PlatformGameDownloadActivity page, int row, String label) {
        Jobs.await(label, () -> frame() && label.equals(action(page, row).getText().toString()));
    }

    /**
     * Reads the saved download state of one version by id; a DbException becomes an
     * AssertionError, so the test fails and callers, including await conditions, need no throws
     * clause.
     */
    private static PlatformInfoEntity stored(int id) {
        try {
            return DbHelper.getDb().findById(PlatformInfoEntity.class, id);
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the next frame lay out what the replies changed. */
    private static boolean frame() {
        // Advances the main looper by one 16 ms frame; it always returns true, so it can lead an
        // && chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    @Test
    public void downloadPausesResumesInstallsAndOpens() {
        UserEntity user = Jobs.loggedInUser("13800000111");
        // The finished file for version 1; registering an archive at this path makes the shadow
        // package manager report com.example.xcsc when the page inspects the finished file.
        File apk = DownloadManager.getApkFile("1");
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.xcsc";
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = archive.packageName;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        ActivityController<PlatformGameDownloadActivity> controller = open("1");
        PlatformGameDownloadActivity page = controller.get();
        // Game 1 has two versions, so the list shows two rows.
        Jobs.await("platforms", () -> frame() && page.platformList.getChildCount() == 2);
        TextView first = page.platformList.getChildAt(0).findViewById(R.id.item_platform_game_download_tv_first);
        assertEquals("8.5折", first.getText().toString());
        // screenshots are blocked and each row carries the user's watermark
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        WaterMarkBg mark = (WaterMarkBg) page.platformList.getChildAt(0).getBackground();
        assertEquals(user.userId + "|" + user.nickname, mark.text);
        assertEquals("下载", action(page, 0).getText().toString());

        // Three clicks on one row: the first starts the download and shows 暂停, the second pauses
        // it and shows 继续, and the pause leaves only the temporary file, with no finished file
        // yet.
        action(page, 0).performClick();
        awaitLabel(page, 0, "暂停");
        action(page, 0).performClick();
        awaitLabel(page, 0, "继续");
        assertTrue(DownloadManager.getTmpApkFile("1").exists());
        assertFalse(apk.exists());

        // Resuming finishes the download, which starts the installer with a content URI from the
        // app's file provider and the package archive type.
        action(page, 0).performClick();
        Jobs.await("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.belvitec.zhizun.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        awaitLabel(page, 0, "安装");
        // The finished file is 2097152 bytes, that is 2 MiB.
        assertEquals(2097152, apk.length());

        // the installer has run; back on the page the game shows 打开 and opens
        controller.pause().stop();
        ComponentName game = new ComponentName("com.example.xcsc", "com.example.xcsc.Main");
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(game, launcher);
        controller.restart().resume();
        awaitLabel(page, 0, "打开");
        assertFalse(apk.exists());
        action(page, 0).performClick();
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void failedDownloadsRetryWithAFreshLinkOrStartOver() {
        Jobs.loggedInUser("13800000112");
        PlatformGameDownloadActivity page = open("1").get();
        Jobs.await("platforms", () -> frame() && page.platformList.getChildCount() == 2);
        // The download count of the second version before it succeeds; the reopened page must show
        // it one higher.
        int downloads = page.platforms.get(1).downNum;
        // the list's link to the second version is stale: the download fails and offers 重试
        action(page, 1).performClick();
        awaitLabel(page, 1, "重试");
        action(page, 1).performClick();
        awaitLabel(page, 1, "安装");
        // Row 1 is version 2, and its finished file is named after that id.
        assertEquals(2097152, DownloadManager.getApkFile("2").length());
        PlatformGameDownloadActivity again = open("1").get();
        Jobs.await("platforms", () -> again.platforms.size() == 2);
        assertEquals(downloads + 1, again.platforms.get(1).downNum);

        // a file under 1 MiB is no game: it is deleted and the version offers 重试
        PlatformGameDownloadActivity small = open("3").get();
        Jobs.await("platforms", () -> frame() && small.platformList.getChildCount() == 1);
        action(small, 0).performClick();
        // Waits on the stored state 4 rather than on the label, then one frame lets the row show
        // 重试.
        Jobs.await("download", () -> stored(4).btnStatus == 4);
        frame();
        assertEquals("重试", action(small, 0).getText().toString());
        assertFalse(DownloadManager.getApkFile("4").exists());
        // an expired login on the retry's fresh link opens login over the app
        shadowOf(app).clearNextStartedActivities();
        Jobs.expired(() -> action(small, 0).performClick());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReusedRowTakesTheButtonOfTheVersionItNowShows() throws DbException {
        Jobs.loggedInUser("13800000114");
        // the second version was left waiting
        PlatformInfoEntity waiting = new PlatformInfoEntity();
        // Saved before the page opens, so the row for version 2 starts in state 1, shown as 等待 and
        // disabled.
        waiting.id = 2;
        waiting.btnStatus = 1;
        DbHelper.getDb().saveOrUpdate(waiting);
        PlatformGameDownloadActivity page = open("1").get();
        Jobs.await("platforms", () -> frame() && page.platformList.getChildCount() == 2);
        assertEquals("等待", action(page, 1).getText().toString());
        assertFalse(action(page, 1).isEnabled());
        // the list hands that row's view to the first version, which is not downloaded
        View reused = page.downloadAdapter.getView(0, page.platformList.getChildAt(1), page.platformList);
        TextView button = reused.findViewById(R.id.item_platform_game_download_tv_download);
        assertEquals("下载", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void guestsGoToLoginAndAGameWithoutVersionsSaysSo() {
        // No user is logged in yet, so opening the page starts the login screen.
        PlatformGameDownloadActivity guest = open("1").get();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Jobs.loggedInUser("13800000113");
        // Game 99 has no versions, so the empty layout shows instead of the list, and its customer
        // link opens the customer screen with type 1.
        PlatformGameDownloadActivity none = open("99").get();
        Jobs.await("empty list", () -> none.emptyLayout.isShown());
        assertFalse(none.listContainer.isShown());
        Jobs.click(none, R.id.customer_text_view);
        Intent customer = shadowOf(none).getNextStartedActivity();
        assertEquals(NewCustomerActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals(1, customer.getIntExtra("type", 0));
    }
}
