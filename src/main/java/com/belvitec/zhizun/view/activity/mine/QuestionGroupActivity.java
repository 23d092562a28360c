package com.belvitec.zhizun.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import common.StringUtils;

import net.ApiError;
import net.RequestCallback;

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
    public int pageNo = 1;
    //适配器
    public QuestionGroupAdapter adapter;
    public final MiscListRequest request = new MiscListRequest(16);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_group_list);

        backButton = (ImageView) findViewById(R.id.backButton);
        titleView = (TextView) findViewById(R.id.titleView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.groupRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.groupRecyclerView);

        //设置标题
        titleView.setText("常见问题");

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //创建并设置Adapter
        adapter = new QuestionGroupAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.v(new ClassicsHeader(this));
        refreshLayout.u(new ClassicsFooter(this));
        // Two separate QuestionGroupCallback instances are given to the layout: one set as the c0
        // field, one passed to t(...).
        refreshLayout.c0 = new QuestionGroupCallback(this);
        refreshLayout.t(new QuestionGroupCallback(this));
        backButton.setOnClickListener(backListener);
        //开始加载
        loadGroups();
    }

    /**
     * 加载问题分类
     */
    public final void loadGroups() {
        // Resetting to page 1 makes every load a full reload; groups are never appended page by
        // page.
        pageNo = 1;
        StringUtils.appendParam(new StringBuilder(), pageNo, "", request, "pageNo");
        // pageSize is sent as the fixed string "10" each time; the request is a reused field, so
        // its params are set again before each send.
        request.addParam("pageSize", "10");

        request.send(new RequestCallback() {
            @Override
            public final void onSuccess() {
                // Stop the refresh animation first, on success and on error alike.
                QuestionGroupActivity.this.refreshLayout.k();
                QuestionGroupActivity.this.groups.clear();
                // Assumes request.data is a list of QuestionGroupEntity; it replaces the old
                // contents.
                QuestionGroupActivity.this.groups.addAll((ArrayList) request.data);
                // The adapter keeps a reference to the groups list itself, not a copy.
                adapter.questionGroups = QuestionGroupActivity.this.groups;
                adapter.notifyDataSetChanged();
            }

            @Override
            public final void onError(ApiError error) {
                ToastUtil.show(QuestionGroupActivity.this, StringUtils.newBuilder("").append(error.errorMessage).toString(), 0);
                QuestionGroupActivity.this.refreshLayout.k();
            }
        });
    }

    //关闭按钮监听
    public class QuestionGroupBackListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Only backButton uses this listener; any other id does nothing.
            switch (v.getId()) {
                case R.id.backButton:
                    finish();
                    break;
            }
        }
    }
}
