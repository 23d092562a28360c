/*
 * Lists the current user's feedback entries in a RecyclerView wrapped in a SmartRefreshLayout.
 * initView sets up the list and adapter, gives pull-to-refresh and load-more to two
 * FeedbackListCallback instances, and calls loadFeedBacks for the first load. loadFeedBacks asks
 * for page 1 with page size 10 on the shared feedbackRequest. On success it replaces the contents
 * of feedBacks with the result and points the adapter at that list. Without a logged-in user, or
 * on the session-expired error code, it opens LoginActivity instead.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.FeedbackListCallback;
import app.mine.FeedbackAdapter;
import app.api.MiscListRequest;
import app.net.RequestCallback;
import app.net.ApiError;
import app.util.StringUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.util2.AppUtils;

import android.content.Intent;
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
import com.belvitec.zhizun.model.FeedBackListEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.ArrayList;

/**
 * 反馈列表
 */
public class FeedBackListActivity extends BaseAppcompatActivity
{
    public ImageView backImage;
    public TextView titleText;
    /**
     * Handed to the adapter by reference and cleared and refilled in place on each successful
     * load, so the adapter and activity share one list.
     */
    public ArrayList<FeedBackListEntity> feedBacks = new ArrayList<FeedBackListEntity>();
    public FeedBackListClickListener clickListener = new FeedBackListClickListener();
    public RecyclerView recyclerView;
    public static final int START_PAGE = 0;
    /**
     * Reset to 1 by every loadFeedBacks call.
     */
    public int pageNo = 1;
    public SmartRefreshLayout refreshLayout;
    public FeedbackAdapter feedBackAdapter;
    /**
     * Built once with kind 4 and reused for every load. onSuccess reads its result field.
     */
    public final MiscListRequest feedbackRequest = new MiscListRequest(4);
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        initView();
    }
    
    private void initView()
    {
        refreshLayout = findViewById(R.id.refresh_feedback_list);
        recyclerView = findViewById(R.id.govern_recycler);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_center);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for the list, so it does not dispatch nested scroll
        // events to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        feedBackAdapter = new FeedbackAdapter();
        recyclerView.setAdapter(feedBackAdapter);
        titleText.setText("反馈列表");
        refreshLayout.setRefreshHeader(new ClassicsHeader(FeedBackListActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(FeedBackListActivity.this));
        // Pull-to-refresh and load-more each get their own callback instance, both holding this
        // activity.
        refreshLayout.setOnRefreshListener(new FeedbackListCallback(this));
        refreshLayout.setOnLoadMoreListener(new FeedbackListCallback(this));
        backImage.setOnClickListener(clickListener);
        loadFeedBacks();
    }
    
    /**
     * 加载反馈列表
     */
    public final void loadFeedBacks()
    {
        // Always restarts from the first page, and onSuccess clears the list, so a refresh drops
        // any rows loaded before.
        pageNo = 1;
        UserEntity currentUser = AppUtils.getCurrentUser();
        if (currentUser != null)
        {
            // Values go as strings; the first load sends pageNo=1, pageSize=10 and the user id.
            feedbackRequest.addParam("pageNo", "" + pageNo);
            feedbackRequest.addParam("pageSize", "10");
            feedbackRequest.addParam("userId", "" + currentUser.userId);
            
            feedbackRequest.send(new RequestCallback()
            {
                @Override
                public final void onSuccess()
                {
                    // finishRefresh is called on both the success and failure paths, so the
                    // pull-to-refresh header is closed either way.
                    refreshLayout.finishRefresh();
                    feedBacks.clear();
                    // Cast without a check: result must be an ArrayList of FeedBackListEntity, or
                    // a ClassCastException is thrown here.
                    feedBacks.addAll((ArrayList<FeedBackListEntity>)feedbackRequest.result);
                    feedBackAdapter.feedbacks = feedBacks;
                    feedBackAdapter.notifyDataSetChanged();
                }
                
                @Override
                public final void onFailure(ApiError error)
                {
                    ToastUtil.showToast(FeedBackListActivity.this, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
                    
                    refreshLayout.finishRefresh();
                    // 如果是登录超时的错误则跳转到登录页面
                    if (error.code == 1001)
                    {
                        // The login screen opens only after the stored user rows are deleted. If
                        // the delete throws, the exception is printed and LoginActivity is not
                        // started.
                        try
                        {
                            // 清除user表
                            DbHelper.getDb().delete(UserEntity.class);
                            // 跳转登陆页面
                            ToastUtil.showToast(FeedBackListActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            startActivity(new Intent(FeedBackListActivity.this, LoginActivity.class));
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
        else //用户为空跳转登录
        {
            startActivity(new Intent(FeedBackListActivity.this, LoginActivity.class));
        }
    }
    
    class FeedBackListClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.iv_back:   //返回
                    finish();
                    break;
                
                default:
                    break;
            }
        }
    }
}
