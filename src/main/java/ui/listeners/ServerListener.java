/*
 * Serves ServerActivity as refresh handler, load-more handler and request callback, sharing the
 * activity's pageNo, dataRequest, gameList and adapter. Refresh delegates to loadData. Load-more
 * adds the page, the size and type 6 to dataRequest, then sends it with a new ServerListener
 * without checking for a current user. This class's onSuccess then appends the page, and its
 * onFailure finishes the indicator and restores pageNo.
 */
package ui.listeners;

import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.ServerActivity;

public final class ServerListener implements OnRefreshListener,OnLoadMoreListener,RequestCallback {
    public final ServerActivity activity;

    public ServerListener(ServerActivity serverActivity) {
        activity=serverActivity;
    }
    @Override
    public void onRefresh() {
        activity.loadData();
    }
    @Override
    public void onLoadMore() {
        String type = "6";
        // Incremented before the params, so page n asks for page n+1 with 10 items; a failed load
        // steps it back.
        activity.pageNo++;
        String pageStr = activity.pageNo + "";
        String pageSize ="10";
        activity.dataRequest.addParam("pageNo", pageStr);
        activity.dataRequest.addParam("pageSize", pageSize);
        activity.dataRequest.addParam("type", type);
        activity.dataRequest.send(new ServerListener(activity));
    }
    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        // New games go after those already shown, and the adapter is then given the same list.
        activity.gameList.addAll(activity.dataRequest.games);
        activity.adapter.gameList = activity.gameList;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
