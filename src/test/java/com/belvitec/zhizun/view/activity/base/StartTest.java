/*
 * Drives the first-run path under Robolectric: the launcher intent must resolve to GuideActivity,
 * whose start button writes shared preferences and hands off to SplashActivity, where the privacy
 * dialog, storage checks and a delayed start lead to MainActivity. guideToSplash is the shared
 * entry of both tests and asserts every hop, so each test begins with the privacy dialog shown.
 * Steps read dialogs through ShadowDialog.getLatestDialog, so each action must target the dialog
 * the step before it opened. The refusal test resets shadow state (killed processes, started
 * activities) between its phases so later checks see only new events.
 */
package com.belvitec.zhizun.view.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;
import com.github.dfqin.grantor.PermissionActivity;

import java.io.File;
import java.time.Duration;

import app.ui.AnnouncementDialog;
import app.ui.PrivacyDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import support.Jobs;

/** J01, J02: from the manifest's launcher through guide, privacy agreement and storage access to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Robolectric's application, read again in setUp; used for the package manager, shared
     * preferences and shadow queries on permissions, activity starts and service starts.
     */
    private Application app;

    @Before
    public void setUp() {
        Jobs.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails early if the launcher is not GuideActivity, if the pager has other than one page, or
     * if the tap does not write partyId "0" to ZhiZun and newLoad true to data; the splash is
     * built from the exact intent the guide started.
     */
    private SplashActivity guideToSplash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // resolveActivity with flags 0 returns the activity the launcher intent would open.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(GuideActivity.class.getName(), launcher.activityInfo.name);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertEquals(1, guide.guideViewPager.getAdapter().getCount());
        Jobs.click(guide, R.id.activity_guide_start);
        assertEquals("0", app.getSharedPreferences("ZhiZun", 0).getString("partyId", null));
        assertTrue(app.getSharedPreferences("data", 0).getBoolean("newLoad", false));
        // getNextStartedActivity consumes the oldest recorded start, so the guide's hand-off is
        // not seen again by later checks.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, next).setup().get();
    }

    /**
     * Indexes all ClickableSpans across the whole text in the order getSpans returns them; an
     * index past the count throws ArrayIndexOutOfBoundsException.
     */
    private static void clickSpan(TextView text, int index) {
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        spans[index].onClick(text);
    }

    @Test
    public void launcherLeadsThroughAgreementAndStorageAccessToTheMainTabs() throws Exception {
        SplashActivity splash = guideToSplash();
        // The privacy dialog is read only after both article fields are set, so its agreement text
        // is expected to hold the spans by then.
        Jobs.await("articles 47 and 48", () -> splash.noticeArticle != null && splash.policyArticle != null);
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Span 0 must open ArticleWebActivity; span 1 only has to start some activity, so its
        // target class is not checked.
        clickSpan(privacy.agreementText, 0);
        Intent article = shadowOf(splash).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), article.getComponent().getClassName());
        clickSpan(privacy.agreementText, 1);
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        // Permissions are granted before confirming, so the next activity start after the dialogs
        // and the 2000 ms wait is expected to be MainActivity and not a permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        privacy.confirmButton.performClick();
        // Confirming must store isAgree true in the splash's own preferences before the following
        // dialog is used.
        assertTrue(splash.prefs.getBoolean("isAgree", false));
        ShadowDialog.getLatestDialog().findViewById(2131231264).performClick();
        // Advances the main looper by 2000 ms so the delayed start of MainActivity runs; the
        // splash must be finishing afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Three pages; checking the category button moves the pager to page 1 and the mine button
        // to page 2.
        assertEquals(3, mainActivity.viewPager.getAdapter().getCount());
        ((RadioButton) mainActivity.findViewById(R.id.main_ac_rb_category)).setChecked(true);
        assertEquals(1, mainActivity.viewPager.getCurrentItem());
        ((RadioButton) mainActivity.findViewById(R.id.main_ac_rb_mine)).setChecked(true);
        assertEquals(2, mainActivity.viewPager.getCurrentItem());
        // the version is current, so the announcement follows the version check
        Jobs.await("announcement", () -> ShadowDialog.getLatestDialog() instanceof AnnouncementDialog);

        // a waiting download with a partial file is paused, not cancelled, by the first back press
        PlatformInfoEntity waiting = new PlatformInfoEntity();
        // An entity with id 9 and btnStatus 1 is saved through the download manager's static
        // database; getInstance is called ahead of that static use.
        waiting.id = 9;
        waiting.packageName = "com.example.waiting";
        waiting.btnStatus = 1;
        DownloadManager.getInstance();
        DownloadManager.dbManager.saveOrUpdate(waiting);
        // The temporary file for id "9" is created empty, with its directories, so a partial
        // download exists on disk.
        File partial = DownloadManager.getTmpApkFile("9");
        partial.getParentFile().mkdirs();
        assertTrue(partial.createNewFile());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown must consume the first back press, show the press-again toast, keep the
        // activity open and leave the partial file in place.
        assertTrue(mainActivity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出！", Jobs.toast());
        assertFalse(mainActivity.isFinishing());
        assertTrue(partial.exists());

        // a second launch skips the guide
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementOrStorageAccessEndsTheApp() {
        // Starts from the same guide run, so the privacy dialog is the latest dialog.
        SplashActivity splash = guideToSplash();
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // Cancelling finishes the splash and kills the current pid; the kill record is cleared so
        // the next phase's check sees only a new kill.
        privacy.cancelButton.performClick();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        // With all-files access set to MODE_ERRORED, confirming the agreement and clicking the
        // view in the next dialog makes the splash start the all-files access settings screen for
        // a result.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SplashActivity agreed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131231264).performClick();
        Intent settings = shadowOf(agreed).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        // Delivers request code 190009 with result code 0; the splash must then finish, kill the
        // process and have started DownloadManager as a service.
        agreed.onActivityResult(190009, 0, null);
        assertTrue(agreed.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName()
                .equals(DownloadManager.class.getName()));

        // all-files access is on, but both storage permissions are refused on grantor's screen
        ShadowProcess.clearKilledProcesses();
        // Leftover starts from the previous phase are cleared so the grantor intent read below
        // belongs to this phase.
        shadowOf(app).clearNextStartedActivities();
        // With access MODE_ALLOWED a new splash is built; unlike the previous phase, no privacy
        // confirmation is clicked before the view in the latest dialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(2131231264).performClick();
        Intent ask = shadowOf(refused).getNextStartedActivity();
        // The grantor activity is built from the splash's request; starts are cleared again so the
        // final null check covers only what follows the denial.
        PermissionActivity grantor = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        shadowOf(app).clearNextStartedActivities();
        // Both requested permissions come back denied under request code 64, then the negative
        // button of the resulting AlertDialog is pressed.
        grantor.onRequestPermissionsResult(64, ask.getStringArrayExtra("permission"),
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After 2000 ms of looper time the splash must be finishing, the process killed, and no
        // further activity started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(refused.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
