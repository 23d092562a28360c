/*
 * Acts as load-more handler and request callback for SearchActivity. Its onSuccess matches
 * SearchCallback: the shown list is replaced, not appended. onLoadMore instead hands the paged
 * request to SearchLoadingCallback or SearchLoadingGuestCallback, chosen by whether AppUtils
 * returns a current user. Both of those append to the shown results and step pageNo back on
 * failure.
 */
package ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.home.SearchActivity;

/**
 * Search paging: onLoadMore loads the next page for the searched keyword; onSuccess replaces the
 * results and toggles the views.
 */
public final class SearchListener implements OnLoadMoreListener,RequestCallback {
    public final SearchActivity activity;

    public SearchListener(SearchActivity searchActivity) {
        activity=searchActivity;
    }
    @Override
    public void onLoadMore() {
        UserEntity user = AppUtils.getCurrentUser();
        // pageNo rises before the params are set, so page 2 becomes a request for page 3 with 10
        // items. No type parameter is set here.
        activity.pageNo++;
        String pageNoStr = activity.pageNo + "";
        String pageSizeStr = "10";
        activity.dataRequest.addParam("pageNo", pageNoStr);
        activity.dataRequest.addParam("pageSize", pageSizeStr);
        if (user != null) {
            activity.dataRequest.send(new SearchLoadingCallback(activity));
        } else {
            activity.dataRequest.send(new SearchLoadingGuestCallback(activity));
        }
    }

    @Override
    public void onSuccess() {
        // Because the list is cleared first, a successful call here shows only the games of this
        // response.
        activity.searchResults.clear();
        activity.searchResults.addAll(activity.dataRequest.games);
        if(activity.searchResults.size()>0){
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.hintLayout.setVisibility(View.GONE);
            activity.historyLayout.setVisibility(View.GONE);
            activity.resultAdapter.gameList = activity.searchResults;
            activity.resultAdapter.notifyDataSetChanged();
        }else{
            activity.hintLayout.setVisibility(View.VISIBLE);
            activity.historyLayout.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // Failure here only toasts the message; pageNo and the refresh layout are left as they
        // are.
        ToastUtil.showToast(activity,StringUtils.newBuilder("").append(error.message).toString(),Toast.LENGTH_SHORT);
    }
}
