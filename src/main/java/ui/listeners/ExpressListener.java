/*
 * Acts as refresh handler, load-more handler and request callback for ExpressActivity, and shares
 * that activity's pageNo, request and games fields with ExpressCallback. A load-more sends a new
 * instance of this class as the callback when currentUser is set, or an ExpressCallback when it is
 * null. Both callbacks finish the load-more indicator and append on success.
 */
package ui.listeners;

import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.ExpressActivity;

/**
 * Drives express-list paging: refresh reloads, onLoadMore requests the next page, and success
 * appends the results.
 */
public final class ExpressListener implements OnRefreshListener,OnLoadMoreListener,RequestCallback {
    public final ExpressActivity activity;
    public ExpressListener(ExpressActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onRefresh() {
        activity.loadGames();
    }
    @Override
    public void onLoadMore() {
        // pageNo moves forward before the params are set, so from page 1 the request asks for page
        // 2, with 10 items and type 5.
        activity.pageNo = activity.pageNo + 1;
        String pageStr = activity.pageNo + "";
        String pageSizeStr = "10";

        activity.request.addParam("pageNo", pageStr);
        activity.request.addParam("pageSize", pageSizeStr);
        activity.request.addParam("type", "5");

        // The choice rests on the activity's own currentUser field. The two callbacks have the
        // same effects, so only the class differs with the login state.
        if (activity.currentUser != null) {
            activity.request.send(new ExpressListener(activity));
        } else {
            activity.request.send(new ExpressCallback(activity));
        }
    }
    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.games.addAll(activity.request.games);
        activity.adapter.gameList = activity.games;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
