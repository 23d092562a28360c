package com.belvitec.zhizun.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.view.activity.common.PlatformGameDownloadActivity;

import java.time.Duration;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    private static TextView view(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** Taps a row's action button and waits until it reads until. */
    private static void tap(ListView list, int row, int button, String until) {
        view(list, row, button).performClick();
        Jobs.await(until, () -> frame() && until.equals(view(list, row, button).getText().toString()));
    }

    @Test
    public void managerListsPausedAndFailedDownloadsAndCancelsOne() {
        Jobs.loggedInUser("13800000121");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformGameDownloadActivity.class)
                .putExtra("gameId", "1");
        PlatformGameDownloadActivity page = Robolectric.buildActivity(PlatformGameDownloadActivity.class, intent).setup().get();
        ListView platforms = page.platformList;
        Jobs.await("platforms", () -> frame() && platforms.getChildCount() == 2);
        int download = R.id.item_platform_game_download_tv_download;
        tap(platforms, 0, download, "暂停");
        tap(platforms, 0, download, "继续");
        // the second version's link in the list is stale, so it fails
        tap(platforms, 1, download, "重试");

        Jobs.click(page, R.id.download_manager_text_view);
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = manager.listView;
        Jobs.await("downloads", () -> frame() && list.getChildCount() == 2);
        assertEquals("联运渠道", view(list, 0, R.id.name).getText().toString());
        assertEquals("重试", view(list, 0, R.id.actionButton).getText().toString());
        assertEquals("继续", view(list, 1, R.id.actionButton).getText().toString());

        list.getChildAt(0).findViewById(R.id.cancelIcon).performClick();
        Jobs.await("cancel", () -> frame() && list.getChildCount() == 1);
        assertEquals("官方渠道", view(list, 0, R.id.name).getText().toString());

        tap(list, 0, R.id.actionButton, "暂停");
        assertTrue(view(list, 0, R.id.size).getText().toString().endsWith("M/2.00M"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.progress_box).getVisibility());
        tap(list, 0, R.id.actionButton, "继续");
        assertFalse(DownloadManager.getApkFile("1").exists());
        assertTrue(DownloadManager.getTmpApkFile("1").exists());
    }
}
