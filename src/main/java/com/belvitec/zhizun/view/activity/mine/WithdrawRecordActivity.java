/*
 * Shows the signed-in user's withdrawal records in a pull-to-refresh list. loadRecords fetches the
 * first page of ten through one shared MiscListRequest. It then either fills the list or shows the
 * empty view. Pull-down and load-more gestures are handed to two separate WithdrawRecordCallback
 * instances, each built with this activity. records, pageNo and adapter are public state those
 * callbacks can reach, and the adapter is given the very same records list object.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.WithdrawRecordCallback;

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
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.model.WithdrawRecordEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.mine.WithdrawRecordAdapter;
import app.api.MiscListRequest;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import app.net.ApiError;
import app.net.RequestCallback;

import org.xutils.DbManager;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseAppcompatActivity {
    /**
     * 返回键
     */
    public ImageView backIcon;
    /** 标题 */
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;

    public WithdrawRecordAdapter adapter;
    public ArrayList<WithdrawRecordEntity> records = new ArrayList<>();
    /**
     * Page number sent as pageNo; it starts at 1, and loadRecords resets it to 1.
     */
    public int pageNo = 1;

    /**
     * One request object is reused for every load; each call adds pageNo and pageSize to it again,
     * and the reply is read from its result field.
     */
    public final MiscListRequest recordRequest = new MiscListRequest(20);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);

        refreshLayout =  findViewById(R.id.srl_withdraw);
        recyclerView =  findViewById(R.id.rv_withdraw);
        emptyView =  findViewById(R.id.tv_withdraw_empty);
        backIcon =  findViewById(R.id.iv_app_back);
        titleView =  findViewById(R.id.tv_app_title);

        // Tells RecyclerView that adapter content changes do not alter its own size, so it skips
        // remeasuring itself on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WithdrawRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        // 标题栏处理
        titleView.setText("提现记录");
        backIcon.setOnClickListener(backListener);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh and load-more each get their own callback instance, both holding this activity.
        refreshLayout.setOnRefreshListener(new WithdrawRecordCallback(this));//下拉刷新接口
        refreshLayout.setOnLoadMoreListener(new WithdrawRecordCallback(this));//上拉加载接口

        loadRecords(); //初始化加载方法
    }

    /**
     * 加载第一页提现记录
     */
    public final void loadRecords(){
        // The reset happens before the login check, so it runs even when the user is sent to login
        // instead.
        pageNo = 1;
        UserEntity currentUser = AppUtils.getCurrentUser();
        if (currentUser != null) {
            recordRequest.addParam("pageNo", pageNo + "");
            recordRequest.addParam("pageSize", "10");
            recordRequest.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    // finishRefresh stops the pull-down indicator whether this load came from a
                    // pull or from onCreate.
                    refreshLayout.finishRefresh();
                    records.clear();
                    // Clearing before addAll replaces the contents rather than appending, so a
                    // refresh drops any pages added earlier; result is cast to a raw ArrayList
                    // unchecked.
                    records.addAll((ArrayList)recordRequest.result);
                    if (records.size() <= 0) {
                        // An empty first page hides the whole refresh layout, so no pull gesture
                        // is available while the empty view is showing.
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The adapter now holds the activity's own list, so later clear and addAll
                        // calls on records change the adapter's data too.
                        adapter.records = records;
                        adapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(ApiError error) {
                    ToastUtil.showToast(WithdrawRecordActivity.this, error.message+"", Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();

                    // A failure shows the empty view only when no rows were loaded earlier.
                    if (records.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                    // For code 1001, every stored user is deleted and login opens on top of this
                    // screen.
                    if (error.code == 1001) {
                        try {
                            DbManager db = DbHelper.getDb();
                            db.delete(UserEntity.class);
                            ToastUtil.showToast(WithdrawRecordActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            Intent intent = new Intent(WithdrawRecordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // With no stored user, nothing is fetched and login opens, leaving this activity
            // underneath.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }



    /**
     * Only the back icon is registered with this listener, so a single case is handled.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_app_back:
                    close();
                    break;
            }
        }
    };

    private void close(){
        this.finish();
    }
}
