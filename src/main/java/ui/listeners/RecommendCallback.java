package ui.listeners;

import app.util2.ToastUtil;
import request.ApiError;
import request.RequestCallback;
import util.StringUtils;

import com.belvitec.zhizun.view.activity.home.RecommendActivity;

/**
 * Handles the recommend reply sent without a user, appending results and stopping the loading
 * indicator.
 */
public final class RecommendCallback implements RequestCallback {

    public final RecommendActivity activity;

    public RecommendCallback(RecommendActivity recommendActivity) {
        activity=recommendActivity;
    }

    @Override
    public final void onSuccess() {
        activity.refreshLayout.finishLoading();
        // Results are appended, never replaced, so earlier pages stay in the list.
        activity.gameList.addAll(activity.dataRequest.games);
        activity.adapter.gameList = activity.gameList;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(ApiError error) {
        activity.refreshLayout.finishLoading();
        ToastUtil.show(activity, StringUtils.newBuilder("").append(error.message).toString(), 0);
    }
}
