/*
 * Pages through the user's feedback list in FeedBackListActivity. Refresh delegates to
 * loadFeedBacks, while load-more advances the activity's pageNo and resends the shared
 * feedbackRequest with a new instance of this class as callback. Success appends the request's
 * result to the activity's list and refreshes the adapter. Failure undoes the page step and toasts
 * the message; code 1001 also clears the stored user and opens LoginActivity.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.mine.FeedbackAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.FeedBackListActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

public final class FeedbackListCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    public final FeedBackListActivity activity;

    public FeedbackListCallback(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFeedBacks();
    }

    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            // The page is advanced before sending, so with pageNo at 2 the request asks for page 3
            // in pages of 10; onFailure steps it back to 2 so the same page is asked for next
            // time.
            activity.pageNo++;
            activity.feedbackRequest.addParam("pageNo", activity.pageNo + "");
            activity.feedbackRequest.addParam("pageSize", "10");
            activity.feedbackRequest.addParam("userId", user.userId + "");
            activity.feedbackRequest.send(new FeedbackListCallback(activity));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        // The raw cast assumes result is an ArrayList; its items are appended, so page 3 adds to
        // pages 1 and 2 already shown.
        activity.feedBacks.addAll((ArrayList) activity.feedbackRequest.result);
        FeedbackAdapter adapter = activity.feedBackAdapter;
        adapter.feedbacks = activity.feedBacks;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError e) {
        activity.refreshLayout.finishLoadMore();
        activity.pageNo--;
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);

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
