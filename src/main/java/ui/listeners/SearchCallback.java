/*
 * Shows the result of a search request in SearchActivity by replacing searchResults with the
 * request's games. A non-empty result reveals the refreshLayout list and hides the hint and
 * history views, while an empty one leaves only the hint visible. Failure only toasts the error
 * message.
 */
package ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.util2.ToastUtil;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.view.activity.home.SearchActivity;

public final class SearchCallback implements RequestCallback {
    public final SearchActivity activity;
    public SearchCallback(SearchActivity searchActivity) {
        activity=searchActivity;
    }

    @Override
    public final void onSuccess() {
        // The list is cleared first, so rows from an earlier result are not kept.
        activity.searchResults.clear();
        activity.searchResults.addAll(activity.dataRequest.games);
        // The history layout is hidden in both branches, and the hint layout is what appears for
        // zero results.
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
    public final void onFailure(ApiError appError) {
        ToastUtil.showToast(activity,StringUtils.newBuilder("").append(appError.message).toString(),Toast.LENGTH_SHORT);
    }

}
