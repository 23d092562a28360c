/*
 * Drives the category tab of MainActivity against the Jobs backend. It waits for three type tabs,
 * then pages the first type's list with load more, a failed load more and refresh, checking pageNo
 * and row count. Next, as a logged-in user, it switches to the second tab, opens a game from a row
 * and pages that list too. It also checks the search button. Finally it replies to a
 * CategoryCallback after the screen is destroyed.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.MainActivity;
import com.belvitec.zhizun.view.activity.home.SearchActivity;

import java.time.Duration;

import app.api.MiscListRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import support.Jobs;

/** J08: the category tab's game types as vertical tabs, each with its paged game list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /** Pulls the list down (refresh) or up (more) and waits for the reply. */
    private static void pull(GameListFragment list, boolean more) {
        // Keeps the current list object so the wait below can tell when a new reply has replaced
        // it.
        Object before = list.requester.games;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (more) {
            list.refreshLayout.autoLoadMore();
        } else {
            list.refreshLayout.autoRefresh();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Compares object identity, not contents, so a reply with the same games still ends the
        // wait.
        Jobs.await(more ? "more" : "refresh", () -> list.requester.games != before);
    }

    @Test
    public void eachTypeListsItsGamesWithRefreshAndMore() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((RadioButton) main.findViewById(R.id.main_ac_rb_category)).setChecked(true);
        CategoryFragment category = main.categoryFragment;
        // Three type tabs must appear before any list is read; tab 1's label is checked next.
        Jobs.await("types", () -> category.tabLayout.tabStrip.getChildCount() == 3);
        assertEquals("策略", category.tabLayout.getTabAt(1).getText().toString());
        GameListFragment rpg = (GameListFragment) category.fragments.get(0);
        // type 1 holds games 1 and 4
        Jobs.await("type 1", () -> rpg.adapter != null && rpg.adapter.getItemCount() == 2);
        // A load more moves to page 2 but adds no rows, since type 1 has only two games.
        pull(rpg, true);
        assertEquals(2, rpg.pageNo);
        assertEquals(2, rpg.adapter.getItemCount());
        // a failed load-more stays on the page it had
        Jobs.failing(() -> Jobs.loadMore(rpg.refreshLayout));
        assertEquals(2, rpg.pageNo);
        // A refresh returns to page 1 and replaces the rows, so the count stays 2 instead of
        // growing.
        pull(rpg, false);
        assertEquals(1, rpg.pageNo);
        assertEquals(2, rpg.adapter.getItemCount());

        // a signed-in user's lists go through the user's calls
        Jobs.loggedInUser("13800000081");
        category.tabLayout.getTabAt(1).performClick();
        GameListFragment slg = (GameListFragment) category.fragments.get(1);
        Jobs.await("type 2", () -> slg.adapter != null && slg.adapter.getItemCount() == 1);
        // Selecting the second tab hides the first type's fragment.
        assertTrue(rpg.isHidden());
        View row = slg.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王国征途", ((TextView) row.findViewById(R.id.textviewName)).getText().toString());
        row.findViewById(R.id.itemLayout).performClick();
        // The row's click starts a screen carrying the game's id as the string extra gameId.
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("gameId"));
        pull(slg, true);
        assertEquals(1, slg.adapter.getItemCount());
        // A failed load more on this list also keeps the page it reached, here 2.
        Jobs.failing(() -> Jobs.loadMore(slg.refreshLayout));
        assertEquals(2, slg.pageNo);
        pull(slg, false);
        assertEquals(1, slg.adapter.getItemCount());

        Jobs.click(main, R.id.search_button);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a type list that arrives after the user has left the screen has nowhere to go
        screen.pause().stop().destroy();
        MiscListRequest late = new MiscListRequest(8);
        late.send(new CategoryCallback(category, late));
        // Only waits for the reply to land; the test fails if the callback throws on the destroyed
        // fragment.
        Jobs.await("late types", () -> late.result != null);
    }
}
