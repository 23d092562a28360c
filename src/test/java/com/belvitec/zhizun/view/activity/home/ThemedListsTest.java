/*
 * Opens each themed list screen, waits for its first page from the test backend, and checks its
 * title, its first game, the game page that game opens, and its back button. TurnoverActivity uses
 * other view ids than the rest, so the loop picks the ids by screen type. The second test pages
 * ServerActivity and TurnoverActivity through their SmartRefreshLayout and reads pageNo after each
 * load.
 */
package com.belvitec.zhizun.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.Jobs;

/** J07: the six themed lists the home tiles open, each a paged home list under its title. */
@RunWith(RobolectricTestRunner.class)
public class ThemedListsTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /**
     * Triggers a load-more or a refresh, idling the main looper a second before and after so the
     * layout runs the pull.
     */
    private static void pull(SmartRefreshLayout layout, boolean more) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachThemedListShowsItsGamesAndOpensThem() {
        // screen, title, first game (id, name), rows: home list types 1 to 6
        Object[][] lists = {{NewActivity.class, "最新上架", "4", "剑影江湖", 4},
                {RecommendActivity.class, "热门推荐", "1", "星辰传说", 2},
                {TurnoverActivity.class, "精挑细选", "2", "王国征途", 2},
                {MoreDownloadsActivity.class, "下载最多", "1", "星辰传说", 3},
                {ExpressActivity.class, "快讯", "2", "王国征途", 1},
                {ServerActivity.class, "今日开服", "1", "星辰传说", 10}};
        for (Object[] list : lists) {
            // The unchecked cast holds because column 0 of every row is an Activity subclass.
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0]).setup().get();
            boolean turnover = screen instanceof TurnoverActivity;
            RecyclerView games = screen.findViewById(turnover ? R.id.recycler_view : R.id.list_view);
            // The wait ends when the first page is in, matching the count from the table.
            Jobs.await("list " + list[1], () -> games.getAdapter().getItemCount() == (int) list[4]);
            assertEquals(list[1], ((TextView) screen.findViewById(turnover ? R.id.title_view : R.id.title_text))
                    .getText().toString());
            RecyclerView.ViewHolder first = games.findViewHolderForAdapterPosition(0);
            assertEquals(list[3], ((TextView) first.itemView.findViewById(R.id.textviewName)).getText().toString());
            first.itemView.findViewById(R.id.itemLayout).performClick();
            // Tapping the first game starts the game page with that game's id as gameId.
            assertEquals(list[2], shadowOf(screen).getNextStartedActivity().getStringExtra("gameId"));
            Jobs.click(screen, turnover ? R.id.back_button : R.id.nav_back);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        ServerActivity server = Robolectric.buildActivity(ServerActivity.class).setup().get();
        // Page 1 holds 10 games and page 2 adds 2, making 12.
        Jobs.await("page 1", () -> server.adapter.getItemCount() == 10);
        pull(server.refreshLayout, true);
        Jobs.await("page 2", () -> server.adapter.getItemCount() == 12);
        assertEquals(2, server.pageNo);
        // a failed load-more stays on the page it had
        Jobs.failing(() -> Jobs.loadMore(server.refreshLayout));
        assertEquals(2, server.pageNo);
        // A refresh goes back to page 1, replacing the 12 rows with its 10.
        pull(server.refreshLayout, false);
        Jobs.await("page 1 again", () -> server.adapter.getItemCount() == 10);
        assertEquals(1, server.pageNo);

        // the turnover list pages for guests and for a signed-in user alike
        TurnoverActivity guest = Robolectric.buildActivity(TurnoverActivity.class).setup().get();
        // With 2 rows loaded, the failed load-more leaves pageNo at 1, both for a guest and after
        // a user logs in.
        Jobs.await("turnover", () -> guest.adapter.getItemCount() == 2);
        Jobs.failing(() -> Jobs.loadMore(guest.refreshLayout));
        assertEquals(1, guest.pageNo);
        Jobs.loggedInUser("13800000071");
        TurnoverActivity user = Robolectric.buildActivity(TurnoverActivity.class).setup().get();
        Jobs.await("turnover", () -> user.adapter.getItemCount() == 2);
        Jobs.failing(() -> Jobs.loadMore(user.refreshLayout));
        assertEquals(1, user.pageNo);
    }
}
