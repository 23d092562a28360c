/*
 * Checks GameDetailActivity for a logged-in user and for a guest, ServerListActivity's district
 * tabs, survival of both screens across a system rebuild, and the share page's handling of an
 * expired token. Screens are built with a gameId extra and read through their public fields;
 * because replies arrive asynchronously, waits pair frame, which advances the main looper by one
 * 16 ms frame, with child counts or texts. shows walks a view tree for a TextView with an exact
 * text, and clicked taps a view and returns the activity start it caused. After recreate, restored
 * finds pages in the rebuilt screen's fragment manager instead of using references taken before.
 */
package com.belvitec.zhizun.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.CustomerActivity;
import com.belvitec.zhizun.view.activity.mine.FeedBackActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.time.Duration;

import app.game.ui.GameInfoFragment;
import app.game.ui.GameGuidesFragment;
import app.game.ui.GameNewsFragment;
import app.game.ui.UpcomingDistrictsFragment;
import app.game.ui.OpenedDistrictsFragment;
import app.game.ui.GameEventsFragment;
import app.util2.AppUtils;
import app.util2.DbHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import support.Jobs;

/** J10: a game's page, its tabs and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    /**
     * Robolectric's application, set in setUp and used as the context of explicit intents.
     */
    private Application app;

    @Before
    public void setUp() {
        Jobs.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Always sets an explicit component along with gameId; the tests use ids "1", "2", "4" and
     * "999".
     */
    private GameDetailActivity open(String gameId) {
        return Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("gameId", gameId)).setup().get();
    }

    /** Lets the next frame lay out what the replies changed. */
    private static boolean frame() {
        // Returns true so it can lead an && chain inside an await condition and run once on every
        // check of that condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Depth-first search that returns true on the first TextView whose whole text equals text; a
     * substring does not match, and a null view or non-text leaf gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(text((TextView) view))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null if the click started nothing, and callers then fail with NullPointerException
     * on the intent.
     */
    private static Intent clicked(Activity activity, int id) {
        Jobs.click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gamePageShowsHeadInfoScreenshotsAndArticleTabs() {
        Jobs.loggedInUser("13800000101");
        GameDetailActivity detail = open("1");
        GameInfoFragment info = detail.infoFragment;
        // Waits until three VIP rows and two screenshots are laid out and the name is filled,
        // advancing a frame on each check.
        Jobs.await("details", () -> frame() && info.vipRecycler.getChildCount() == 3
                && info.screenshotRecycler.getChildCount() == 2 && text(detail.gameNameText).length() > 0);
        assertEquals("星辰传说", text(detail.gameNameText));
        assertEquals("8.5折", text(detail.discountText));
        assertEquals("角色扮演", text(detail.gameTypeText));
        assertEquals("新服:S18 星河", text(detail.serverText));
        // The before-name label stays hidden for game 1, unlike game 4 in the guest test.
        assertEquals(View.GONE, detail.beforeNameText.getVisibility());
        assertEquals("一款以星海为舞台的角色扮演游戏。", text(info.introText));
        assertTrue(info.vipContainer.isShown());
        // The third VIP row must contain a TextView reading exactly 2000.
        assertTrue(shows(info.vipRecycler.getChildAt(2), "2000"));

        // Tapping screenshot 1 must open the viewer on page 1 of 2, so the tapped index is carried
        // in the intent.
        info.screenshotRecycler.getChildAt(1).findViewById(R.id.adapter_game_detail_iv_screenshot_land).performClick();
        Intent shots = shadowOf(detail).getNextStartedActivity();
        ScreenshotsActivity viewer = Robolectric.buildActivity(ScreenshotsActivity.class, shots).setup().get();
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());

        // Four tabs with index 0 the details tab, so both arrays keep null at 0 and tabs 1 to 3
        // map to events, news and guides.
        assertEquals(4, detail.tabLayout.getTabCount());
        assertEquals("详情", detail.tabLayout.getTabAt(0).getText().toString());
        RecyclerView[] lists = {null, detail.eventsFragment.recyclerView, detail.newsFragment.recyclerView,
                detail.guidesFragment.recyclerView};
        String[] titles = {null, "星辰传说 充值返利活动", "星辰传说 版本更新", "星辰传说 新手攻略"};
        for (int tab = 1; tab < 4; tab++) {
            detail.tabLayout.getTabAt(tab).select();
            assertEquals(tab, detail.viewPager.getCurrentItem());
            RecyclerView list = lists[tab];
            // Each tab's list must show one row whose title matches and whose tap opens
            // ArticleWebActivity.
            Jobs.await(titles[tab], () -> frame() && list.getChildCount() == 1);
            assertTrue(shows(list.getChildAt(0), titles[tab]));
            list.getChildAt(0).performClick();
            assertEquals(ArticleWebActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void gamePageEntriesOpenTheirScreens() {
        Jobs.loggedInUser("13800000102");
        GameDetailActivity detail = open("1");
        // gameName is filled from the details reply; the recharge and download entries below must
        // carry it as their gameName extra.
        Jobs.await("details", () -> "星辰传说".equals(detail.gameName));
        // Coupon and gift entries must pass gameId on; their target classes are not checked.
        assertEquals("1", clicked(detail, R.id.coupon_relative_layout).getStringExtra("gameId"));
        assertEquals("1", clicked(detail, R.id.gifts_linear_layout).getStringExtra("gameId"));
        assertEquals(CustomerActivity.class.getName(), clicked(detail, R.id.customer_image_view).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), clicked(detail, R.id.feedback_image_view).getComponent().getClassName());
        assertEquals("星辰传说", clicked(detail, R.id.recharge_button).getStringExtra("gameName"));
        // Download must open PlatformGameDownloadActivity carrying the game name.
        Intent download = clicked(detail, R.id.download_button);
        assertEquals(PlatformGameDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("星辰传说", download.getStringExtra("gameName"));
        assertEquals(ShareActivity.class.getName(), clicked(detail, R.id.share_image_view).getComponent().getClassName());

        // The server-list entry's own intent builds ServerListActivity; tab 1 is the tab of
        // districts not yet open.
        ServerListActivity servers = Robolectric.buildActivity(ServerListActivity.class,
                clicked(detail, R.id.server_list_text_view)).setup().get();
        assertEquals("未开服", servers.tabLayout.getTabAt(1).getText().toString());
        OpenedDistrictsFragment opened = (OpenedDistrictsFragment) servers.fragments.get(0);
        UpcomingDistrictsFragment coming = (UpcomingDistrictsFragment) servers.fragments.get(1);
        // Opened districts must show two rows and upcoming ones one; row 1 and row 0 are matched
        // by district name.
        Jobs.await("districts", () -> frame() && opened.recyclerView.getChildCount() == 2
                && coming.recyclerView.getChildCount() == 1);
        assertTrue(shows(opened.recyclerView.getChildAt(1), "S18 星河"));
        assertTrue(shows(coming.recyclerView.getChildAt(0), "S19 银月"));
        // a failed load-more stays on the page it had
        Jobs.failing(() -> Jobs.loadMore(opened.refreshLayout));
        assertEquals(1, opened.pageNo);
        Jobs.failing(() -> Jobs.loadMore(coming.refreshLayout));
        assertEquals(1, coming.pageNo);
    }

    /** The restored page of type in a rebuilt screen. */
    private static <T extends Fragment> T restored(Activity screen, Class<T> type) {
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theGamePageAndItsServerListComeBackWhenTheSystemRebuildsThem() {
        ActivityController<GameDetailActivity> detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("gameId", "1")).setup();
        // all four tab pages are made, then the system rebuilds the screen (rotation, process restore)
        detail.get().tabLayout.getTabAt(3).select();
        detail.get().tabLayout.getTabAt(0).select();
        // recreate destroys and rebuilds the activity with saved state; detail.get() afterwards
        // returns the new instance.
        detail.recreate();
        // The restored info page must fill its intro again on its own.
        GameInfoFragment info = restored(detail.get(), GameInfoFragment.class);
        Jobs.await("intro", () -> "一款以星海为舞台的角色扮演游戏。".equals(text(info.introText)));
        // Tab 2 is selected before looking up the three article pages, each of which must then
        // show one row.
        detail.get().tabLayout.getTabAt(2).select();
        GameEventsFragment related = restored(detail.get(), GameEventsFragment.class);
        GameNewsFragment news = restored(detail.get(), GameNewsFragment.class);
        GameGuidesFragment guides = restored(detail.get(), GameGuidesFragment.class);
        Jobs.await("tabs", () -> frame() && related.recyclerView.getChildCount() == 1
                && news.recyclerView.getChildCount() == 1 && guides.recyclerView.getChildCount() == 1);
        assertTrue(shows(guides.recyclerView.getChildAt(0), "星辰传说 新手攻略"));

        // The server list is recreated straight after setup, without waiting for any reply, and
        // both restored district pages must still fill.
        ActivityController<ServerListActivity> servers = Robolectric.buildActivity(ServerListActivity.class,
                new Intent(app, ServerListActivity.class).putExtra("gameId", "1")).setup();
        servers.recreate();
        OpenedDistrictsFragment opened = restored(servers.get(), OpenedDistrictsFragment.class);
        UpcomingDistrictsFragment coming = restored(servers.get(), UpcomingDistrictsFragment.class);
        Jobs.await("districts", () -> frame() && opened.recyclerView.getChildCount() == 2
                && coming.recyclerView.getChildCount() == 1);
    }

    @Test
    public void guestsSeeWhatTheGameLacksAndAreSentToLogin() {
        // For game 2 as a guest, once the name shows and the VIP block is hidden, the discount
        // must be hidden and the server label disabled.
        GameDetailActivity detail = open("2");
        Jobs.await("details", () -> frame() && "王国征途".equals(text(detail.gameNameText))
                && detail.infoFragment.vipContainer.getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.discountText.getVisibility());
        assertEquals("动态开服", text(detail.serverText));
        assertFalse(detail.serverText.isEnabled());
        // Each of these four entries must send a guest to LoginActivity.
        for (int id : new int[] {R.id.download_button, R.id.recharge_button, R.id.share_image_view, R.id.feedback_image_view}) {
            assertEquals(LoginActivity.class.getName(), clicked(detail, id).getComponent().getClassName());
        }

        // Game 4 must fill the before-name label.
        GameDetailActivity sameName = open("4");
        Jobs.await("details", () -> "剑影江湖".equals(text(sameName.gameNameText)));
        assertEquals("同名游戏：剑影", text(sameName.beforeNameText));
        assertEquals("动态开服", text(sameName.serverText));

        // An unknown id must produce the refusal toast.
        open("999");
        Jobs.await("refusal", () -> "游戏不存在".equals(Jobs.toast()));
    }

    @Test
    public void anExpiredSessionOnTheSharePageEndsTheLogin() throws Exception {
        UserEntity user = Jobs.loggedInUser("13800000103");
        // The stored user's token is replaced and saved, so the share page's request is made with
        // that token.
        user.token = "expired";
        DbHelper.getDb().saveOrUpdate(user);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Jobs.await("expiry", () -> "登陆过期请重新登录！".equals(Jobs.toast()));
        // After the expiry toast the current user must be cleared and LoginActivity started; the
        // link button then only shows the still-fetching toast.
        assertNull(AppUtils.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        Jobs.click(share, R.id.tv_lian_jie);
        assertEquals("分享链接获取中，请稍后", Jobs.toast());
    }
}
