/*
 * Works as refresh handler, load-more handler and request callback for TurnoverActivity, sharing
 * its pageNo, request, games list and adapter with TurnoverCallback. Refresh hands off to
 * loadData. Load-more fills the shared request and sends it with a callback picked by
 * AppUtils.getCurrentUser. Both callbacks finish the load-more indicator on either outcome, append
 * on success and step pageNo back on failure.
 */
package ui.listeners;

import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.home.TurnoverActivity;

/**
 * Drives turnover paging with type 3: refresh reloads, onLoadMore fetches the next page, and
 * success appends.
 */
public final class TurnoverListener implements OnRefreshListener,OnLoadMoreListener,RequestCallback {
    public final TurnoverActivity activity;

    public TurnoverListener(TurnoverActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onRefresh() {
        activity.loadData();
    }
    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        // pageNo advances before the request, so page 1 turns into a request for page 2; either
        // callback steps it back when the load fails.
        activity.pageNo++;
        String pageStr = activity.pageNo + "";
        String pageSizeStr = "10";
        activity.request.addParam("pageNo", pageStr);
        activity.request.addParam("pageSize", pageSizeStr);
        activity.request.addParam("type", "3");
        // A non-null user gets a new TurnoverListener as the callback and a null one gets
        // TurnoverCallback; their effects are identical.
        if (user != null) {
            activity.request.send(new TurnoverListener(activity));
        } else {
            activity.request.send(new TurnoverCallback(activity));
        }
    }
    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        // Games are appended, so if pages 1 and 2 each return 10 items, the list holds 20 entries.
        activity.games.addAll(activity.request.games);
        activity.adapter.gameList = activity.games;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
