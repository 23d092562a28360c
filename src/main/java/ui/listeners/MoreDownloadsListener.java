/*
 * Serves MoreDownloadsActivity as its refresh handler, load-more handler and request callback,
 * working on the activity's pageNo, dataRequest, gameList and adapter. onLoadMore picks the
 * callback from AppUtils.getCurrentUser: a logged-in user gets a new instance of this class, and
 * otherwise it uses MoreDownloadsCallback. Both behave the same on success and failure.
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
import com.belvitec.zhizun.view.activity.home.MoreDownloadsActivity;

/**
 * Drives more-downloads paging: refresh reloads, onLoadMore fetches the next page, and success
 * appends the results.
 */
public final class MoreDownloadsListener implements OnRefreshListener,OnLoadMoreListener,RequestCallback {
    public final MoreDownloadsActivity activity;
    public MoreDownloadsListener(MoreDownloadsActivity moreDownloadsActivity) {
        activity=moreDownloadsActivity;
    }
    @Override
    public void onRefresh() {
        activity.loadData();
    }
    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        // pageNo advances first, so from page 3 the request asks for page 4, with 10 items and
        // type 4.
        activity.pageNo++;
        String pageStr = activity.pageNo + "";
        String pageSize = 10 + "";
        activity.dataRequest.addParam("pageNo", pageStr);
        activity.dataRequest.addParam("pageSize", pageSize);
        activity.dataRequest.addParam("type", "4");

        if (user != null) {
            activity.dataRequest.send(new MoreDownloadsListener(activity));
        } else {
            activity.dataRequest.send(new MoreDownloadsCallback(activity));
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
        // Stepping pageNo back means that after a failed request for page 4, the next load-more
        // asks for page 4 again.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
