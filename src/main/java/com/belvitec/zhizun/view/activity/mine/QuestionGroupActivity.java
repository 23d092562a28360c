/*
 * Shows the list of question groups in a pull-to-refresh list. onCreate sets a fixed title, wires
 * the RecyclerView, QuestionGroupAdapter and refresh layout, and then calls loadGroups. loadGroups
 * fetches page one and, on success, replaces the contents of the groups list that the adapter
 * shares. Both the refresh listener and the load-more listener are QuestionGroupCallback instances
 * bound to this activity, and the back button finishes it.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MiscListRequest;
import app.mine.QuestionGroupAdapter;
import app.mine.callback.QuestionGroupCallback;
import app.util2.ToastUtil;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.QuestionGroupEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util.StringUtils;

import app.net.ApiError;
import app.net.RequestCallback;

import java.util.ArrayList;

//常见问题分类
public class QuestionGroupActivity extends BaseAppcompatActivity {
    public ImageView backButton;//返回按钮
    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    //问题分类数组
    public ArrayList<QuestionGroupEntity> groups = new ArrayList<>();
    //按钮监听
    public QuestionGroupBackListener backListener = new QuestionGroupBackListener();
    /**
     * Page number for the request. loadGroups sets it back to 1 on each call.
     */
    public int pageNo = 1;
    //适配器
    public QuestionGroupAdapter adapter;
    /**
     * The single request object shared by all loads. Its parameters are re-added on each call
     * rather than rebuilt.
     */
    public final MiscListRequest request = new MiscListRequest(16);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_group_list);

        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        // This layout uses the group-specific ids for its refresh layout and list, not the generic
        // refreshLayout and recyclerView ids.
        refreshLayout = findViewById(R.id.groupRefreshLayout);
        recyclerView = findViewById(R.id.groupRecyclerView);

        //设置标题
        titleView.setText("常见问题");

        // Fixed size lets adapter updates skip re-measuring the list. With nested scrolling
        // disabled, scroll events are not forwarded to the parent refresh layout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //创建并设置Adapter
        adapter = new QuestionGroupAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Two separate QuestionGroupCallback instances are given to the layout: one set as the refresh
        // listener, one as the load-more listener.
        refreshLayout.setOnRefreshListener(new QuestionGroupCallback(this));
        refreshLayout.setOnLoadMoreListener(new QuestionGroupCallback(this));
        backButton.setOnClickListener(backListener);
        //开始加载
        loadGroups();
    }

    /**
     * 加载问题分类
     */
    public final void loadGroups() {
        // Unlike the question list, only paging parameters are sent here: page 1 and a page size
        // of 10, with no group filter.
        pageNo = 1;
        StringUtils.putAppended(new StringBuilder(), pageNo, "", request, "pageNo");
        request.addParam("pageSize", "10");

        request.send(new RequestCallback() {
            @Override
            public final void onSuccess() {
                // The refresh indicator is finished first, so the header stops even if filling the
                // list fails.
                QuestionGroupActivity.this.refreshLayout.finishRefresh();
                QuestionGroupActivity.this.groups.clear();
                // Assumes request.result is a list of QuestionGroupEntity; it replaces the old
                // contents.
                QuestionGroupActivity.this.groups.addAll((ArrayList) request.result);
                // The adapter gets the activity's own list instance. From then on, clear and
                // addAll on groups act on the adapter's data, and notifyDataSetChanged redraws the
                // rows.
                adapter.questionGroups = QuestionGroupActivity.this.groups;
                adapter.notifyDataSetChanged();
            }

            @Override
            public final void onFailure(ApiError error) {
                // On failure the old groups stay visible. The toast shows the server message, and
                // the refresh animation is ended.
                ToastUtil.showToast(QuestionGroupActivity.this, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
                QuestionGroupActivity.this.refreshLayout.finishRefresh();
            }
        });
    }

    //关闭按钮监听
    public class QuestionGroupBackListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // The switch finishes the activity only for the backButton id. Any other id falls
            // through and nothing happens.
            switch (v.getId()) {
                case R.id.backButton:
                    finish();
                    break;
            }
        }
    }
}
