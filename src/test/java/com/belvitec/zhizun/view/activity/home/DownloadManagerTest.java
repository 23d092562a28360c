/*
 * Checks the download manager screen against downloads made on game 1's platform page, using the
 * same Robolectric setup and test backend as the page tests. A test first drives the page's rows
 * with tap() until each shows a given label, which saves the downloads; the manager screen then
 * lists those saved downloads, and its buttons and cancel icon change the same saved states the
 * page shows. The second test also uses the main screen's back key, which cancels a waiting
 * download, and checks that a failed or expired restart leaves the download ready to start again.
 */
package com.belvitec.zhizun.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.base.MainActivity;
import com.belvitec.zhizun.view.activity.common.PlatformGameDownloadActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.time.Duration;

import app.util2.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.Jobs;

/** J12: the download manager lists the stored downloads with their states; cancel removes one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Before
    public void setUp() {
        Jobs.backend();
    }

    /** Lets the next frame lay out what the replies changed. */
    private static boolean frame() {
        // Advances the main looper by one 16 ms frame and always returns true, so await conditions
        // can call it ahead of their real check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    /**
     * The view with that id in a visible row, typed as a TextView for the caller.
     */
    private static TextView view(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** Taps a row's action button and waits until it reads until. */
    private static void tap(ListView list, int row, int button, String until) {
        view(list, row, button).performClick();
        // The condition reads the label again on every check, after frame() has laid out the
        // change.
        Jobs.await(until, () -> frame() && until.equals(view(list, row, button).getText().toString()));
    }

    /** The download page of game 1, once both of its versions are listed. */
    private static PlatformGameDownloadActivity gameOneVersions() {
        // No game name is passed; only the rows are read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformGameDownloadActivity.class)
                .putExtra("gameId", "1");
        PlatformGameDownloadActivity page = Robolectric.buildActivity(PlatformGameDownloadActivity.class, intent).setup().get();
        Jobs.await("platforms", () -> frame() && page.platformList.getChildCount() == 2);
        return page;
    }

    @Test
    public void managerListsPausedAndFailedDownloadsAndCancelsOne() {
        Jobs.loggedInUser("13800000121");
        PlatformGameDownloadActivity page = gameOneVersions();
        ListView platforms = page.platformList;
        int download = R.id.item_platform_game_download_tv_download;
        tap(platforms, 0, download, "暂停");
        tap(platforms, 0, download, "继续");
        // the second version's link in the list is stale, so it fails
        tap(platforms, 1, download, "重试");

        Jobs.click(page, R.id.download_manager_text_view);
        // The manager is built from the intent the page started, so it opens as the page asked.
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = manager.listView;
        Jobs.await("downloads", () -> frame() && list.getChildCount() == 2);
        // The failed 联运渠道 download is listed first and the paused 官方渠道 one second.
        assertEquals("联运渠道", view(list, 0, R.id.name).getText().toString());
        assertEquals("重试", view(list, 0, R.id.actionButton).getText().toString());
        assertEquals("继续", view(list, 1, R.id.actionButton).getText().toString());

        list.getChildAt(0).findViewById(R.id.cancelIcon).performClick();
        // Cancelling row 0 leaves only the paused 官方渠道 download, which then takes row 0.
        Jobs.await("cancel", () -> frame() && list.getChildCount() == 1);
        assertEquals("官方渠道", view(list, 0, R.id.name).getText().toString());

        tap(list, 0, R.id.actionButton, "暂停");
        // The size text ends with the total 2.00M, the 2 MiB file, while the progress box shows
        // during the download.
        assertTrue(view(list, 0, R.id.size).getText().toString().endsWith("M/2.00M"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.progress_box).getVisibility());
        tap(list, 0, R.id.actionButton, "继续");
        // Pausing again keeps the partial data in the temporary file and makes no finished file.
        assertFalse(DownloadManager.getApkFile("1").exists());
        assertTrue(DownloadManager.getTmpApkFile("1").exists());
    }

    @Test
    public void aWaitingDownloadCancelledOnLeavingCanBeStartedAgain() throws Exception {
        Jobs.loggedInUser("13800000122");
        PlatformGameDownloadActivity page = gameOneVersions();
        ListView platforms = page.platformList;
        int download = R.id.item_platform_game_download_tv_download;
        // the second version waits while the first downloads
        tap(platforms, 0, download, "暂停");
        // Only one download runs at a time, so the second version waits, disabled, while the first
        // is busy.
        tap(platforms, 1, download, "等待");
        assertFalse(view(platforms, 1, download).isEnabled());
        // Built with no intent; the order of its two rows is not relied on, so the waiting row is
        // found by its name.
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ListView list = manager.listView;
        Jobs.await("downloads", () -> frame() && list.getChildCount() == 2);
        int waiting = "联运渠道".equals(view(list, 0, R.id.name).getText().toString()) ? 0 : 1;
        assertEquals("等待", view(list, waiting, R.id.actionButton).getText().toString());

        // the main screen's first back press cancels a waiting download that has no file yet
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The back press on the main screen cancels the waiting download, which had no file yet;
        // the page row and the manager row both return to 下载 and are enabled.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("下载", view(platforms, 1, download).getText().toString());
        assertTrue(view(platforms, 1, download).isEnabled());
        TextView again = view(list, waiting, R.id.actionButton);
        assertEquals("下载", again.getText().toString());
        assertTrue(again.isEnabled());

        // starting it again when its address cannot be had leaves it ready to start once more
        Jobs.failing(again::performClick);
        // After the failed address request the saved state is 0, the state shown as 下载.
        assertEquals(0, DbHelper.getDb().findById(PlatformInfoEntity.class, 2).btnStatus);
        assertEquals("下载", again.getText().toString());
        assertTrue(again.isEnabled());
        // an expired login on the address request opens login over the app
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Jobs.expired(again::performClick);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
