/*
 * Pages the question-group list, with one class handling pull-to-refresh, load-more and the reply
 * to the activity's shared request. Load-more increments pageNo and resends with a page size of
 * 10. Success appends the returned groups and refreshes the adapter. Failure ends the refresh and
 * decrements pageNo.
 */
package app.mine.callback;

import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.view.activity.mine.QuestionGroupActivity;

import java.util.ArrayList;

public final class QuestionGroupCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    private final QuestionGroupActivity activity;

    public QuestionGroupCallback(QuestionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        activity.request.addParam("pageNo", new StringBuilder().append(activity.pageNo).append("").toString());
        activity.request.addParam("pageSize", "10");
        activity.request.send(new QuestionGroupCallback(activity));
    }

    @Override
    public void onRefresh() {
        activity.loadGroups();
    }

    @Override
    public void onSuccess() {
        activity.refreshLayout.finishRefresh();
        // Results are appended, not substituted, and the raw ArrayList cast assumes request.result
        // holds group items.
        activity.groups.addAll((ArrayList) activity.request.result);
        activity.adapter.questionGroups = activity.groups;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishRefresh();
        // Rolling pageNo back lets the next load-more retry the page that failed.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
