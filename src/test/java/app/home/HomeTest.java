/*
 * Drives the home tab of MainActivity against the Jobs backend. It waits until the banner, the
 * four ad slots and the four game rails have loaded, and checks their text. It then clicks every
 * tile, a rail row, the banner and an ad, checking which screen each starts. The banner and ad
 * pages are built from the captured intents to check their titles, loaded urls, mixed-content mode
 * and buttons. A pull to refresh must fill the ad title again. A second case opens the ad page
 * with no intent data.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.BannerEntity;
import com.belvitec.zhizun.view.activity.base.MainActivity;
import com.belvitec.zhizun.view.activity.common.GameDetailActivity;
import com.belvitec.zhizun.view.activity.home.BannerWebActivity;
import com.belvitec.zhizun.view.activity.home.DownloadManagerActivity;
import com.belvitec.zhizun.view.activity.home.ExpressActivity;
import com.belvitec.zhizun.view.activity.home.HomeAdWebActivity;
import com.belvitec.zhizun.view.activity.home.MoreDownloadsActivity;
import com.belvitec.zhizun.view.activity.home.NewActivity;
import com.belvitec.zhizun.view.activity.home.RecommendActivity;
import com.belvitec.zhizun.view.activity.home.SearchActivity;
import com.belvitec.zhizun.view.activity.home.ServerActivity;
import com.belvitec.zhizun.view.activity.home.TurnoverActivity;
import com.belvitec.zhizun.view.activity.mine.CustomerActivity;
import com.belvitec.zhizun.view.activity.mine.QuestionGroupActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.Jobs;

/** J05, J06: the home tab's banner, ad slots and game rails, its tiles, and the banner and ad pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /**
     * Pops the next started intent and fails unless it targets the expected activity. It returns
     * the intent so its extras can be read.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Only works for positions already laid out, since the view holder is looked up by adapter
     * position.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsItsSectionsAndOpensTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        // Every section loads on its own, so the wait needs all of them: two real banner pages,
        // four non-empty rails and four ads across the four slots.
        Jobs.await("home sections", () -> home.banner.getRealCount() == 2 && home.fourthAdapter.gameList.size() > 0
                && home.secondAdapter.gameList.size() > 0 && home.thirdAdapter.gameList.size() > 0
                && home.firstAdapter.gameList.size() > 0 && home.ad1List.size() + home.ad2List.size()
                + home.ad3List.size() + home.ad4List.size() == 4);
        assertEquals("星辰传说", home.ad1Title.getText().toString());
        assertEquals("首充8.5折", home.ad1Subtitle.getText().toString());
        assertEquals("王国征途", home.ad4Title.getText().toString());
        // The third ad slot is shown once it has an ad.
        assertEquals(View.VISIBLE, home.ad3Layout.getVisibility());
        // home list type 1 is 4, 3, 2, 1; type 4 is 1, 3, 4
        assertEquals("剑影江湖", ((TextView) row(home.firstRecycler, 0).findViewById(R.id.textviewName)).getText());
        // The rail's adapter shows all three games of type 4, with none cut off.
        assertEquals(3, home.fourthAdapter.gameList.size());
        assertEquals(3, home.fourthAdapter.getItemCount());
        row(home.firstRecycler, 0).findViewById(R.id.itemLayout).performClick();
        // The first row of rail 1 is game 4, the head of the order 4, 3, 2, 1.
        assertEquals("4", next(main, GameDetailActivity.class).getStringExtra("gameId"));

        // tiles and screens are matched by index: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.layout_search, R.id.icon_download, R.id.icon_customer, R.id.layout_express,
                R.id.layout_server, R.id.layout_question, R.id.layout_new, R.id.layout_recommend,
                R.id.layout_turnover, R.id.layout_more_downloads};
        Class<?>[] screens = {SearchActivity.class, DownloadManagerActivity.class, CustomerActivity.class,
                ExpressActivity.class, ServerActivity.class, QuestionGroupActivity.class, NewActivity.class,
                RecommendActivity.class, TurnoverActivity.class, MoreDownloadsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.getView().findViewById(tiles[i]).performClick();
            next(main, screens[i]);
        }

        // the second banner (the loop's page 2) opens its page
        home.banner.setCurrentItem(2, false);
        // Waits for the pager to settle before its row is clicked.
        Jobs.await("banner page", () -> home.banner.getCurrentItem() == 2);
        // The ViewPager2's first child is its internal RecyclerView, so row position 2 is the page
        // just selected.
        row((RecyclerView) home.banner.getViewPager2().getChildAt(0), 2).performClick();
        Intent bannerIntent = next(main, BannerWebActivity.class);
        // The banner goes to the page as a serialized BannerEntity extra.
        BannerEntity banner = (BannerEntity) bannerIntent.getSerializableExtra("bannerEntity");
        BannerWebActivity bannerPage = Robolectric.buildActivity(BannerWebActivity.class, bannerIntent).setup().get();
        assertEquals("平台公告", bannerPage.titleView.getText().toString());
        // The page url is the backend base url plus the article path of that banner.
        assertEquals(Jobs.backend().baseUrl() + "/page/article/300", shadowOf(bannerPage.webView).getLastLoadedUrl());
        // Compatibility mode lets the page load mixed http and https content.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, bannerPage.webView.getSettings().getMixedContentMode());
        bannerPage.backButton.performClick();
        // The back button finishes the banner page.
        assertEquals(true, bannerPage.isFinishing());

        home.ad1Layout.performClick();
        HomeAdWebActivity adPage = Robolectric.buildActivity(HomeAdWebActivity.class,
                next(main, HomeAdWebActivity.class)).setup().get();
        assertEquals(Jobs.backend().baseUrl() + "/page/article/301", shadowOf(adPage.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, adPage.webView.getSettings().getMixedContentMode());
        assertEquals("星辰传说", adPage.gameNameText.getText().toString());
        adPage.gameLayout.performClick();
        // The ad page's game bar opens the detail screen of that ad's game, here id 1.
        assertEquals("1", next(adPage, GameDetailActivity.class).getStringExtra("gameId"));

        // pull to refresh loads every section again
        home.ad1Title.setText("");
        home.refreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Jobs.await("refreshed ad", () -> "星辰传说".equals(home.ad1Title.getText().toString()));
    }

    @Test
    public void anAdPageWithoutItsAdHidesTheGameBar() {
        HomeAdWebActivity page = Robolectric.buildActivity(HomeAdWebActivity.class).setup().get();
        // With no ad passed in, the game bar is hidden and the web view loads no url.
        assertEquals(View.GONE, page.gameLayout.getVisibility());
        assertNull(shadowOf(page.webView).getLastLoadedUrl());
    }
}
