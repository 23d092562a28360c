package app.mine2;

import android.content.Intent;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.mine.SimpleCouponAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

/**
 * Refresh, load-more and request callback for UsedCouponListFragment; it uses type "3", the same
 * as the fragment's reload.
 */
public final class UsedCouponListener implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
	public final UsedCouponListFragment fragment;

	public UsedCouponListener(UsedCouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.reload();
	}

	@Override
	public void onLoadMore() {
		UsedCouponListFragment fragment = this.fragment;
		if (AppUtils.getCurrentUser() != null) {
			// Increments before sending, so the first load-more after reload asks for page 2; a failed
		// load steps it back.
			fragment.pageNo++;
			fragment.request.addParam("pageNo", fragment.pageNo + "");
			fragment.request.addParam("pageSize", "10");
			fragment.request.addParam("type", "3");
			// A fresh listener handles the reply and appends the page.
			fragment.request.send(new UsedCouponListener(fragment));
			return;
		}
		fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
	}

	@Override
	public void onSuccess() {
		this.fragment.refreshLayout.finishLoadMore();
		// Appends rather than replaces; only reload clears the list.
		this.fragment.items.addAll(this.fragment.request.coupons);
		SimpleCouponAdapter simpleCouponAdapter = this.fragment.adapter;
		UsedCouponListFragment fragment = this.fragment;
		simpleCouponAdapter.coupons = fragment.items;
		simpleCouponAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ApiError apiError) {
		this.fragment.refreshLayout.finishLoadMore();
		this.fragment.pageNo--;
		StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, this.fragment.getActivity(), 0);
		// 1001 is an expired login: the stored user is removed and the login screen opens.
		if (apiError.code == 1001) {
			try {
				DbHelper.getDb().delete(UserEntity.class);
				ToastUtil.showToast(this.fragment.getActivity(), "登陆过期请重新登录！", 0);
				this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
