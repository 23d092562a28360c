/*
 * Shows the "最新上架" game list, loaded by a GameListRequest with type parameter "1" in pages of 10.
 * onCreate binds the activity_recommend layout, attaches a ContextGameAdapter to the RecyclerView
 * and registers NewListener instances for pull-to-refresh and load-more. It then calls loadData
 * for the first page. loadData resets pageNo, fills in the request parameters and sends either
 * with or without login, depending on whether AppUtils reports a current user. Each success
 * callback replaces gameList and notifies the adapter, and each failure callback shows a toast;
 * both stop the refresh header.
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
import app.util2.AppUtils;
import app.util2.ToastUtil;

import app.net.ApiError;
import app.net.RequestCallback;

import ui.listeners.NewListener;

import java.util.ArrayList;

/**
 * 全部新上架
 */
public class NewActivity extends BaseAppcompatActivity {
    // Instance variables
    public static final int ZERO_VALUE  = 0;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public ContextGameAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. It is refilled in place rather than replaced, so the adapter
     * keeps pointing at this same object.
     */
    public  ArrayList<GameEntity> gameList = new ArrayList<>();

    /**
     * 设置返回监听
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nav_back: {
                    finish();
                    break;
                }
                default:
                    // Do nothing
                    break;
            }
        }
    };

    // DataRequest
    public int pageNo = 1;
    /**
     * This request is created once per activity and reused for every load. After success, its
     * games field holds the page just fetched.
     */
    public final GameListRequest dataRequest = new GameListRequest(1);

    /**
     * Activity创建
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        // 视图组件绑定
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.list_view);
        backButton = findViewById(R.id.nav_back);

        TextView titleTextView = findViewById(R.id.title_text);
        // The title text and the "type" value sent in loadData are what separate this screen from
        // the other list screens that share the activity_recommend layout.
        titleTextView.setText("最新上架");

        // 配置RecyclerView
        recyclerView.setHasFixedSize(true); // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // 配置适配器
        adapter = new ContextGameAdapter(this);
        recyclerView.setAdapter(adapter);

        // 设定下拉刷新触发
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 设定上拉加载更多触发
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new NewListener(this));
        // Two separate NewListener objects are registered, one for refresh and one for load-more,
        // each holding this activity.
        refreshLayout.setOnLoadMoreListener(new NewListener(this));

        // 绑定返回事件
        backButton.setOnClickListener(backClickListener);

        // 加载数据
        loadData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The user is looked up on each call, so a login or logout while the screen is open
        // changes the send path on the next refresh.
        UserEntity user = AppUtils.getCurrentUser();
        // pageNo is reset to 1 and written into the request before sending. A refresh therefore
        // always asks for the first page.
        pageNo = 1;
        dataRequest.addParam("pageNo", "" + pageNo);
        dataRequest.addParam("pageSize", "10");
        dataRequest.addParam("type", "1");
        if (user != null) {
            dataRequest.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    refreshLayout.finishRefresh();
                    // Clear then addAll means success shows exactly the returned page. An empty
                    // result empties the list on screen.
                    gameList.clear();
                    gameList.addAll(dataRequest.games);
                    adapter.gameList = gameList;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError error) {
                    // The message is concatenated with "" so the toast receives a String even when
                    // the message is null. The refresh header is stopped afterwards so it does not
                    // keep spinning.
                    ToastUtil.showToast(NewActivity.this, error.message + "", Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                }
            });
        } else {
            dataRequest.sendWithoutLogin(new RequestCallback() {
                @Override
                public void onSuccess() {
                    refreshLayout.finishRefresh();
                    gameList.clear();
                    gameList.addAll(dataRequest.games);
                    adapter.gameList = gameList;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(NewActivity.this, error.message + "", Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                }
            });
        }
    }
}
