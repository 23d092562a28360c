/*
 * Serves RecommendActivity as refresh handler, load-more handler and request callback, reading and
 * writing the activity's pageNo, dataRequest and gameList. It picks the load-more callback from
 * the activity's own user field: a new RecommendListener when the field is set, and
 * RecommendCallback when it is null.
 */
package ui.listeners;

import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.RecommendActivity;

/**
 * Drives recommend paging with type 2: refresh reloads, onLoadMore fetches the next page, and
 * success appends.
 */
public final class RecommendListener implements OnRefreshListener ,OnLoadMoreListener,RequestCallback{
    public final RecommendActivity activity;

    public RecommendListener(RecommendActivity recommendActivity) {
        activity=recommendActivity;
    }
    @Override
    public void onRefresh() {
        activity.loadData();
    }
    @Override
    public void onLoadMore() {
        String type = "2";
        // The increment comes first, so a list on page 1 requests page 2 with 10 items and type 2.
        activity.pageNo++;
        String pageStr = activity.pageNo + "";
        String pageSize = 10 + "";
        activity.dataRequest.addParam("pageNo", pageStr);
        activity.dataRequest.addParam("pageSize", pageSize);
        activity.dataRequest.addParam("type", type);
        if (activity.user != null) {
            activity.dataRequest.send(new RecommendListener(activity));
        } else {
            activity.dataRequest.send(new RecommendCallback(activity));
        }

    }
    @Override
    public void onSuccess() {
        activity.refreshLayout.finishLoadMore();
        activity.gameList.addAll(activity.dataRequest.games);
        activity.adapter.gameList = activity.gameList;
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onFailure(ApiError error) {
        activity.refreshLayout.finishLoadMore();
        // Reversing the increment lets the next load-more retry the page that failed.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
