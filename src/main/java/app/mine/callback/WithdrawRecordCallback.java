/*
 * Pages through withdrawal records in WithdrawRecordActivity and switches between the list and an
 * empty view. Refresh delegates to loadRecords; load-more advances pageNo and resends the shared
 * recordRequest with a new instance of this class as its callback. Success appends the result and
 * shows the list only when the accumulated records are non-empty. Failure undoes the page step,
 * toasts the message and shows the empty view if nothing is loaded; code 1001 also clears the
 * stored user and opens LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.mine.WithdrawRecordAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.WithdrawRecordActivity;

import java.util.ArrayList;

public final class WithdrawRecordCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    public final WithdrawRecordActivity activity;

    public WithdrawRecordCallback(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRecords();
    }

    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        // Without a current user the page number is left alone and the login screen opens instead.
        if (user != null) {
            // The page is incremented before the request, so a first load with pageNo 0 asks for
            // page 1, in pages of 10; a failed load steps it back.
            activity.pageNo++;
            activity.recordRequest.addParam("pageNo", activity.pageNo + "");
            activity.recordRequest.addParam("pageSize", "10");
            activity.recordRequest.send(new WithdrawRecordCallback(activity));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.records.addAll((ArrayList) activity.recordRequest.result);

        // The check is on the accumulated list, so a later page that comes back empty keeps the
        // list visible when earlier pages had records.
        if (activity.records.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.VISIBLE);
            WithdrawRecordAdapter adapter = activity.adapter;
            adapter.records = activity.records;
            adapter.notifyDataSetChanged();
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ApiError e) {
        // A failure shows the empty view only when no records were loaded before.
        activity.refreshLayout.finishLoadMore();
        activity.pageNo--;
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);
        if (activity.records.size() <= 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }

        // The session check runs after the view update, so the empty view may already be showing
        // when the login screen opens.
        if (e.code == 1001) {
            try {
                DbHelper.getDb().delete(UserEntity.class);
                ToastUtil.showToast(activity, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
