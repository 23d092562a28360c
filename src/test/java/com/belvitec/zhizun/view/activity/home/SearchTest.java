/*
 * Drives the search screen against the test backend: empty input, a keyword with results,
 * load-more, a keyword with none, then the history tags and deleting them. Each search waits until
 * dataRequest.games holds a different object than before, which marks that a reply has arrived,
 * and the history is read straight from the SearchHistoryEntity table.
 */
package com.belvitec.zhizun.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.SearchHistoryEntity;

import java.time.Duration;
import java.util.List;

import app.util2.DbHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.Jobs;

/** J09: keyword search with its result and empty views, recommended games, and the stored search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    private static void search(SearchActivity search, String keyword) {
        // Compared by reference, so any new reply counts even if it equals the old one.
        Object before = search.dataRequest.games;
        Jobs.type(search, R.id.search_input, keyword);
        Jobs.click(search, R.id.search_button);
        Jobs.await("search " + keyword, () -> search.dataRequest.games != before);
    }

    private static List<SearchHistoryEntity> history() throws Exception {
        // findAll may give null instead of an empty list, which the last check allows.
        return DbHelper.getDb().findAll(SearchHistoryEntity.class);
    }

    @Test
    public void searchShowsResultsOrTheEmptyViewAndKeepsTheHistory() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // home list 7 is the recommended games
        Jobs.await("recommended", () -> search.recommendAdapter.getItemCount() == 3);
        // With the box empty, no search runs and a toast asks for input.
        Jobs.click(search, R.id.search_button);
        assertEquals("请输入搜索内容", Jobs.toast());

        search(search, "星辰");
        assertEquals(View.VISIBLE, search.refreshLayout.getVisibility());
        assertEquals(View.GONE, search.historyLayout.getVisibility());
        assertEquals(1, search.resultAdapter.getItemCount());
        View row = search.resultList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星辰传说", ((TextView) row.findViewById(R.id.textviewName)).getText().toString());
        row.findViewById(R.id.itemLayout).performClick();
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("gameId"));
        // load more appends the (empty) second page of the searched keyword, whatever the box holds now
        Jobs.type(search, R.id.search_input, "剑影");
        Object page1 = search.dataRequest.games;
        // Idles a second before and after autoLoadMore so the layout can start and finish the
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Jobs.await("page 2", () -> search.dataRequest.games != page1);
        assertEquals(2, search.pageNo);
        assertEquals("星辰", search.dataRequest.params.get("name"));
        assertEquals(1, search.resultAdapter.getItemCount());

        // A keyword with no games shows the hint layout instead of the list, and the history holds
        // both keywords.
        search(search, "没有这个游戏");
        assertEquals(View.VISIBLE, search.hintLayout.getVisibility());
        assertEquals(View.GONE, search.refreshLayout.getVisibility());
        assertEquals(2, history().size());

        // clearing the field shows the history; a tag searches again without a second row
        Jobs.click(search, R.id.search_clear);
        assertEquals(View.VISIBLE, search.historyLayout.getVisibility());
        assertEquals(2, search.historyContainer.getChildCount());
        // The older keyword 星辰 is the second tag.
        TextView tag = (TextView) search.historyContainer.getChildAt(1);
        assertEquals("星辰", tag.getText().toString());
        Object before = search.dataRequest.games;
        tag.performClick();
        // Searching from a tag fills the box and reruns the search without adding a second history
        // row for 星辰.
        Jobs.await("tag search", () -> search.dataRequest.games != before);
        assertEquals("星辰", search.searchInput.getText().toString());
        assertEquals(1, search.resultAdapter.getItemCount());
        assertEquals(2, history().size());

        Jobs.click(search, R.id.delete_history);
        assertEquals(0, search.historyContainer.getChildCount());
        List<SearchHistoryEntity> left = history();
        assertTrue(left == null || left.isEmpty());
    }
}
