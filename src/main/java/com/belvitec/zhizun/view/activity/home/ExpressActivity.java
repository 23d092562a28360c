/*
 * Shows the home list of type "5" in a pull-to-refresh RecyclerView. loadGames sends page 1 with a
 * page size of 10 through the shared request, then on success replaces the contents of games,
 * which the adapter displays. Refresh and load-more are each handled by their own ExpressListener
 * built on this activity. finishRefresh is called on both success and failure, so the refresh
 * header never stays stuck.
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

import ui.listeners.ExpressListener;

import java.util.ArrayList;

/**
 * 快讯: the home list of type "5", in pages of ten; ExpressListener loads the next pages.
 */
public class ExpressActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ContextGameAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * The same list object is reused. loadGames clears and refills it and hands it to the adapter,
     * so outside code holding this reference sees the new page.
     */
    public ArrayList<GameEntity> games = new ArrayList<>();
    public UserEntity currentUser;
    /**
     * loadGames sets this back to 1 on every call.
     */
    public int pageNo = 1;
    /**
     * A single request object is reused for every load. Its parameters are added again on each
     * call, and its games field is read in the success callback.
     */
    public final GameListRequest request = new GameListRequest(1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.list_view);
        backButton = findViewById(R.id.nav_back);
        TextView titleTextView = findViewById(R.id.title_text);
        titleTextView.setText("快讯");

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not pass its scrolling on to the refresh
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ContextGameAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh and load-more each get a separate ExpressListener instance, both holding this
        // activity.
        refreshLayout.setOnRefreshListener(new ExpressListener(this));
        refreshLayout.setOnLoadMoreListener(new ExpressListener(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadGames();
    }

    /**
     * Loads page 1 again and replaces the list with it.
     */
    public final void loadGames() {
        currentUser = AppUtils.getCurrentUser();
        pageNo = 1;
        // pageNo was just set to 1, so this always asks for the first page.
        request.addParam("pageNo", pageNo + "");
        request.addParam("pageSize", "10");
        request.addParam("type", "5");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess() {
                // Stops the pull-down animation before the list is updated.
                refreshLayout.finishRefresh();
                // Clearing before adding replaces the old rows with page 1. Without it, a
                // pull-to-refresh would append duplicates. For example, 10 shown rows plus a fresh
                // page of 10 would give 20.
                games.clear();
                games.addAll(request.games);
                adapter.gameList = games;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(ExpressActivity.this, error.message + "", Toast.LENGTH_SHORT);
                // Also called on failure, so the header does not keep spinning after an error.
                refreshLayout.finishRefresh();
            }
        };
        if (currentUser != null) {
            request.send(callback);
        } else {
            request.send(callback);
        }
    }
}
