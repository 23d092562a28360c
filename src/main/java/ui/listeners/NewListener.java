/*
 * Shares NewActivity's pageNo, dataRequest and gameList with NewCallback, and serves as refresh
 * handler, load-more handler and request callback. The callback for a load-more depends on what
 * AppUtils.getCurrentUser returns at that moment. Both variants finish the load-more indicator on
 * success and on failure.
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
import com.belvitec.zhizun.view.activity.home.NewActivity;

/**
 * Drives new-games paging: refresh reloads, onLoadMore requests the next page of type 1, and
 * success appends the results.
 */
public final class NewListener implements OnRefreshListener,OnLoadMoreListener,RequestCallback {
    public final NewActivity activity;

    public NewListener(NewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        // pageNo is advanced before the params are built: with pageNo 2, the request carries
        // pageNo 3, pageSize 10 and type 1.
        activity.pageNo++;
        String pageStr = activity.pageNo + "";
        String pageSizeStr = "10";
        activity.dataRequest.addParam("pageNo", pageStr);
        activity.dataRequest.addParam("pageSize", pageSizeStr);
        activity.dataRequest.addParam("type", "1");
        if (user != null) {
            activity.dataRequest.send(new NewListener(activity));
        } else {
            activity.dataRequest.send(new NewCallback(activity));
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
        // This rolls back the increment from onLoadMore, so pageNo again names the last page that
        // loaded.
        activity.pageNo--;
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
