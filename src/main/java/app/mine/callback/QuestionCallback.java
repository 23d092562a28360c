/*
 * Drives paging of the question list. One object answers pull-to-refresh, load-more and the
 * request's reply. Load-more advances the activity's pageNo, sets ruleId, pageNo and a page size
 * of 10, then sends the shared request with a new callback. A reply appends its results to the
 * activity's questions list and refreshes the adapter, while a failure steps pageNo back.
 */
package app.mine.callback;

import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.view.activity.mine.QuestionActivity;

import java.util.ArrayList;

public final class QuestionCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    private final QuestionActivity activity;

    public QuestionCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        activity.request.addParam("ruleId", new StringBuilder().append(activity.groupEntity.id).append("").toString());
        activity.request.addParam("pageNo", new StringBuilder().append(activity.pageNo).append("").toString());
        activity.request.addParam("pageSize", "10");
        activity.request.send(new QuestionCallback(activity));
    }

    @Override
    public void onRefresh() {
        activity.loadQuestions();
    }

    @Override
    public void onSuccess() {
        activity.refreshLayout.finishRefresh();
        // The new page is appended to the existing list rather than replacing it. The raw
        // ArrayList cast assumes request.result holds question items.
        activity.questions.addAll((ArrayList) activity.request.result);
        activity.adapter.questions = activity.questions;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishRefresh();
        // Undoing the increment makes the next load-more ask for the same page again: if page 3
        // fails, pageNo returns to 2 and the retry requests 3.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
