/*
 * Shows a one-column list of games from the game list request, with pull-to-refresh and load-more
 * both handled by listeners built around this activity. onCreate binds the views, installs the
 * adapter and then calls loadData. loadData always asks for the first page of ten items of type 3,
 * and it uses the logged-in send path or the anonymous one depending on whether a current user
 * exists. On success the shared games list is cleared, refilled from the request, handed to the
 * adapter and redrawn; on failure the server message is toasted, and both outcomes close the
 * refresh header.
 */
package com.belvitec.zhizun.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.api.GameListRequest;
import app.gamelist.ContextGameAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import ui.listeners.TurnoverListener;

import java.util.ArrayList;

/**
 * 精挑细选-游戏列表
 */
public class TurnoverActivity extends BaseAppcompatActivity {

    public static final int INITIAL_STATE = 0;

    public ImageView backButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ContextGameAdapter adapter;
    /**
     * Owned by this activity and shared with the adapter; each successful load replaces its whole
     * contents rather than appending to it.
     */
    public ArrayList<GameEntity> games = new ArrayList<>();

    /**
     * Only the back button id is handled; a click from any other view falls through the switch and
     * does nothing.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_button:
                    finish();
                    break;
            }
        }
    };

    /**
     * loadData resets this to 1 before every request, so each load fetches the first page.
     */
    public int pageNo = 1;
    /**
     * A single request object is reused for every load, and the success callbacks read its games
     * field once the response arrives.
     */
    public final GameListRequest request = new GameListRequest(1);

    public final void loadData() {
        UserEntity userEntity = AppUtils.getCurrentUser();
        pageNo = 1;
        // With page 1 and size 10, one load yields at most the first ten entries; the empty-string
        // concatenation turns the int into a string parameter.
        request.addParam("pageNo", "" + pageNo);
        request.addParam("pageSize", "10");
        request.addParam("type", "3");

        // logged-in users go through the authenticated request
        if (userEntity != null) {
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    // The list is cleared before addAll so a reload shows only the new page
                    // instead of the old items followed by the new ones.
                    refreshLayout.finishRefresh();
                    games.clear();
                    games.addAll(request.games);
                    adapter.gameList = games;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError apiError) {
                    // Concatenating an empty string turns a null message into the text "null"
                    // rather than handing null to the toast.
                    ToastUtil.showToast(TurnoverActivity.this, apiError.message + "", Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                }
            });
        } else {
            request.sendWithoutLogin(new RequestCallback() {
                @Override
                public void onSuccess() {
                    refreshLayout.finishRefresh();
                    games.clear();
                    games.addAll(request.games);
                    adapter.gameList = games;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError apiError) {
                    ToastUtil.showToast(TurnoverActivity.this, apiError.message + "", Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_turnover);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycler_view);
        backButton = findViewById(R.id.back_button);
        TextView titleView = findViewById(R.id.title_view);

        titleView.setText("精挑细选");

        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // and nested scrolling is switched off for the list.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ContextGameAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Two separate listener instances are created, one for pull-to-refresh and one for
        // load-more, and each gets this activity.
        refreshLayout.setOnRefreshListener(new TurnoverListener(this));
        refreshLayout.setOnLoadMoreListener(new TurnoverListener(this));

        backButton.setOnClickListener(backClickListener);

        // Runs after adapter and refreshLayout are assigned, which the callbacks in loadData
        // depend on.
        loadData();
    }
}
