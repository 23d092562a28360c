/*
 * Runs a game search screen with three parts: tag chips built from search history stored in an
 * xUtils database, a recommended list, and a paged result list. onCreate opens the database, binds
 * views, sets up two SearchGameAdapter lists and disables pull-to-refresh on the results so only
 * load-more remains. It draws the history tags and requests the recommended games (type "7"). A
 * search, started from the button or a history tag, goes through performSearch. performSearch
 * records a new keyword in history, then sends dataRequest with a callback chosen by login state.
 * historyEntities is shared between isNotInHistory and showHistoryTags, and each of them replaces
 * it.
 */
package com.belvitec.zhizun.view.activity.home;

import app.util.StringUtils;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameEntity;
import com.belvitec.zhizun.model.SearchHistoryEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.api.GameListRequest;
import app.gamelist.SearchGameAdapter;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import ui.listeners.SearchCallback;
import ui.listeners.SearchRecommendCallback;
import ui.listeners.SearchRecommendGuestCallback;
import ui.listeners.SearchListener;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseAppcompatActivity {
    // Instance variables
    public static final int ZERO_VALUE  = 0;

    public ImageView backButton;
    public EditText searchInput;
    public TextView searchButton;
    public ImageView clearButton;
    public ImageView deleteHistoryButton;
    public FlexboxLayout historyContainer;
    public RecyclerView recommendList;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultList;
    public LinearLayout hintLayout;
    public LinearLayout historyLayout;

    public DbManager database;
    /**
     * Replaced by each database query in isNotInHistory and showHistoryTags; it holds whatever the
     * last query returned.
     */
    public List<SearchHistoryEntity> historyEntities = new ArrayList<>();

    public SearchGameAdapter resultAdapter;
    public SearchGameAdapter recommendAdapter;

    /**
     * searchResults feeds the result list and is emptied at the start of every new search.
     * recommendResults holds the recommended games.
     */
    public ArrayList<GameEntity> searchResults    = new ArrayList<>();
    public ArrayList<GameEntity> recommendResults = new ArrayList<>();

    /**
     * 点击监听
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_back: {
                    finish();
                    break;
                }
                case R.id.search_clear: {
                    // Clearing resets the screen to its history view: it shows the history block,
                    // hides the hint and results, and rebuilds the tags from the database.
                    // removeAllViews comes first because showHistoryTags only adds views.
                    searchInput.setText("");
                    historyLayout.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    historyContainer.removeAllViews();
                    if (historyEntities != null) {
                        historyEntities.clear();
                    }
                    showHistoryTags();
                    break;
                }
                case R.id.delete_history: {
                    try {
                        // Deletes every stored history row. The tag views are removed only if the
                        // delete succeeds, so a DbException leaves the tags on screen.
                        database.delete(SearchHistoryEntity.class);
                        historyContainer.removeAllViews();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.search_button: {
                    // Reads the typed text and passes it to performSearch, which handles the empty
                    // case.
                    String content = StringUtils.getText(searchInput);
                    performSearch(SearchActivity.this, content);
                }
            }
        }
    };

    // DataRequest
    public int pageNo = 1;
    /**
     * Search request reused across searches; performSearch sets name, pageNo and pageSize on it
     * before each send.
     */
    public GameListRequest dataRequest = new GameListRequest(2);

    /**
     * Activity 创建
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // 初始化数据库
        try {
            // On DbException the stack trace is printed and database stays unassigned, while the
            // rest of onCreate continues.
            database = DbHelper.getDb();
        } catch (DbException e) {
            e.printStackTrace();
        }

        // 视图组件绑定
        backButton       = findViewById(R.id.search_back);
        searchInput      = findViewById(R.id.search_input);
        searchButton     = findViewById(R.id.search_button);
        clearButton      = findViewById(R.id.search_clear);
        deleteHistoryButton = findViewById(R.id.delete_history);
        historyContainer    = findViewById(R.id.history_container);
        recommendList    = findViewById(R.id.list_view_recommend);
        refreshLayout    = findViewById(R.id.search_refresh_layout);
        resultList       = findViewById(R.id.list_view_result);
        hintLayout       = findViewById(R.id.hint_layout);
        historyLayout    = findViewById(R.id.history_layout);

        TextView hintTextView = findViewById(R.id.hint_text);

        SpannableString hint = new SpannableString("请输入要查找的游戏名");
        // The hint text is given a 14dp absolute size span over its whole length, so the hint's
        // size is set apart from the EditText's own text size.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);  //设置字体大小 true表示单位是dp
        hint.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchInput.setHint(hint);

        // 配置RecyclerView
        resultList.setHasFixedSize(true); // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(resultLayoutManager);
        resultAdapter = new SearchGameAdapter(this);
        resultList.setAdapter(resultAdapter);

        recommendList.setHasFixedSize(true); // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(this);
        recommendList.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new SearchGameAdapter(this);
        recommendList.setAdapter(recommendAdapter);

        // 设置搜索输入框获取到焦点
        searchInput.requestFocus();

        // 绑定事件
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        deleteHistoryButton.setOnClickListener(clickListener);

        // 设定下拉刷新触发
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 设定上拉加载更多触发
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh is turned off, so the results panel responds only to load-more, which goes to
        // SearchListener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new SearchListener(this));

        // 加载历史记录标签
        showHistoryTags();

        // 加载推荐的游戏列表
        UserEntity user = AppUtils.getCurrentUser();
        // A separate one-off request loads recommended games, page 1 with size 10, with its own
        // callback classes for logged-in and guest users.
        GameListRequest req = new GameListRequest(1);
        req.addParam("pageNo", "1");
        req.addParam("pageSize", "10");
        req.addParam("type", "7");
        if (user != null) {
            req.send(new SearchRecommendCallback(SearchActivity.this, req));
        } else {
            req.sendWithoutLogin(new SearchRecommendGuestCallback(SearchActivity.this, req));
        }
    }

    /**
     * 执行搜索
     * @param keyword
     */
    public static void performSearch(SearchActivity activity, String keyword) {
        // Static, with the activity passed in, so code outside the activity can start a search
        // with its fields.
        try {
            // An empty or null keyword only shows a toast; no history is written and no request is
            // sent.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast(activity, "请输入搜索内容", Toast.LENGTH_SHORT);
            } else {
                activity.pageNo = 1;
                activity.searchResults.clear();
                // Only unseen keywords are stored. The new id is derived from the row count: with
                // no rows returned the id is 1, and with 3 stored rows it is 3 + 2 = 5.
                if (activity.isNotInHistory(keyword)) {
                    List<SearchHistoryEntity> historyRecords = activity.database.findAll(SearchHistoryEntity.class);
                    SearchHistoryEntity record = new SearchHistoryEntity();
                    record.content = keyword;
                    if (historyRecords == null) {
                        record.id = 0 + 1;
                    } else {
                        record.id = historyRecords.size() + 2;
                    }
                    // If findAll or saveOrUpdate throws DbException, control jumps to the catch
                    // and the search request below is never sent.
                    activity.database.saveOrUpdate(record);
                }

                activity.dataRequest.addParam("name", keyword);
                activity.dataRequest.addParam("pageNo", "" + activity.pageNo);
                activity.dataRequest.addParam("pageSize", "10");
                // The login state is checked at search time. Logged-in searches use SearchListener
                // as the callback and guests use SearchCallback.
                if (AppUtils.getCurrentUser() != null) {
                    activity.dataRequest.send(new SearchListener(activity));
                } else {
                    activity.dataRequest.sendWithoutLogin(new SearchCallback(activity));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前的关键字是否在历史记录中存在
     * @param keyword
     * @return
     */
    public final boolean isNotInHistory(String keyword) {
        // The list is cleared and then replaced with every stored row ordered by id. A side effect
        // is that historyEntities ends up holding the full history, not the 10 shown as tags.
        try {
            if (historyEntities != null) {
                historyEntities.clear();
            }
            historyEntities = database.selector(SearchHistoryEntity.class).orderBy("id", true).findAll();
            if (historyEntities != null) {
                for (int i = 0; i < historyEntities.size(); i++) {
                    String name = historyEntities.get(i).content;
                    // The comparison uses exact, case-sensitive equality, so "Game" and "game"
                    // count as different keywords.
                    if (keyword.equals(historyEntities.get(i).content)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        // A database error makes the keyword count as new, so performSearch will try to save it.
        return true;
    }

    /**
     * 展示历史纪录
     */
    public final void showHistoryTags() {
        try {
            // Takes at most 10 rows ordered by id and turns each into a tappable tag. Tags are
            // appended to historyContainer without clearing it, so callers must remove old views
            // first to avoid duplicates.
            historyEntities = database.selector(SearchHistoryEntity.class).orderBy("id", true).limit(10).findAll();
            if (historyEntities != null) {
                for (int i = 0; i < historyEntities.size(); i++) {
                    final SearchHistoryEntity historyEntity = historyEntities.get(i);
                    TextView textView = new TextView(x.app());
                    textView.setText(historyEntity.content);
                    textView.setBackgroundResource(R.drawable.bg_border_transparent_solid_primary);
                    textView.setTextColor(ContextCompat.getColor(x.app(), R.color.common_100));
                    textView.setGravity(10);
                    // Sizes and padding go through AppUtils.dpToPx with this activity. The layout
                    // margins below are passed as raw values.
                    textView.setTextSize(AppUtils.dpToPx(this, 4.0F));
                    ViewCompat.setPaddingRelative(textView,
                            AppUtils.dpToPx(this, 10.0F),
                            AppUtils.dpToPx(this, 4.0F),
                            AppUtils.dpToPx(this, 10.0F),
                            AppUtils.dpToPx(this, 4.0F));
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(15, 10, 10, 10);
                    textView.setLayoutParams(lp);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap searches with the stored text and then writes it into the
                            // input box. Because the keyword is already in history, no new row is
                            // saved.
                            performSearch(SearchActivity.this, historyEntity.content);
                            searchInput.setText(historyEntity.content);
                        }
                    });

                    historyContainer.addView(textView);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
