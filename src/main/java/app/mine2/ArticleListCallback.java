/*
 * Handles pull-to-refresh, load-more paging and the paged article reply for an
 * ArticleListFragment. It reads and writes the fragment's pageNo, request, articles list, adapter
 * and refresh layout directly. Load-more advances the page and re-sends the fragment's shared
 * request with a fresh callback. onSuccess appends that request's articles, and onFailure steps
 * the page back.
 */
package app.mine2;

import android.content.Intent;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.util.StringUtils;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import app.net.ApiError;
import app.net.RequestCallback;

public final class ArticleListCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {

	public final ArticleListFragment fragment;

	public ArticleListCallback(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		fragment.loadArticles();
	}

	/** 上拉加载 */
	@Override
	public void onLoadMore() {
		// Paging runs only for a logged-in user; otherwise the login screen opens and pageNo stays
		// unchanged.
		if (AppUtils.getCurrentUser() != null) {
			// The page is advanced before sending so the request asks for the next page; for
			// example, 1 becomes 2, and onFailure turns it back into 1.
			fragment.pageNo++;
			fragment.request.addParam("pageNo", fragment.pageNo + "");
			fragment.request.addParam("pageSize", "10");
			fragment.request.addParam("type", "0");
			fragment.request.send(new ArticleListCallback(fragment));
		} else {
			Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onSuccess() {
		fragment.refreshLayout.finishLoadMore();
		// Results are appended rather than replacing the list, so earlier pages stay visible.
		fragment.articles.addAll(fragment.request.articles);
		fragment.adapter.articles = fragment.articles;
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ApiError error) {
		fragment.refreshLayout.finishLoadMore();
		fragment.pageNo--;
		StringUtils.showMessage(StringUtils.newBuilder(""), error.message, fragment.getActivity(),
				Toast.LENGTH_SHORT);
		// After the message, an expired login clears all stored user rows and sends the user to
		// log in.
		if (error.code == 1001) {// 登录过期
			try {
				DbHelper.getDb().delete(UserEntity.class);
				ToastUtil.showToast(fragment.getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
				fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
