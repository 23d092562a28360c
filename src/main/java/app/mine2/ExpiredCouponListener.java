/*
 * Holds one ExpiredCouponListFragment and acts on its public fields: refresh hands over to reload,
 * and load-more advances pageNo and sends the fragment's shared request. The instance sent with
 * each request is separate from the two registered on the refresh layout. Its callbacks either
 * append the new page or roll pageNo back.
 */
package app.mine2;

import android.content.Intent;
import android.widget.Toast;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

/**
 * Refresh, load-more and request callback for ExpiredCouponListFragment; it uses type "3", the same
 * as the fragment's reload.
 */
public final class ExpiredCouponListener implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
	public final ExpiredCouponListFragment fragment;

	public ExpiredCouponListener(ExpiredCouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.reload();
	}

	@Override
	public void onLoadMore() {
		ExpiredCouponListFragment fragment = this.fragment;
		if (AppUtils.getCurrentUser() != null) {
			// Increments before sending, so the first load-more after reload asks for page 2; a failed
		// load steps it back.
			fragment.pageNo++;
			fragment.request.addParam("pageNo", fragment.pageNo + "");
			fragment.request.addParam("pageSize", "10");
			fragment.request.addParam("type", "3");
			// This new instance receives the reply, so the callbacks below apply only to
			// load-more.
			fragment.request.send(new ExpiredCouponListener(fragment));
			return;
		}
		fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
	}

	@Override
	public void onSuccess() {
		this.fragment.refreshLayout.finishLoadMore();
		// Adds to the list instead of clearing it; for example, 10 rows shown plus a returned page
		// of 8 rows shows 18.
		this.fragment.items.addAll(this.fragment.request.coupons);
		this.fragment.adapter.coupons = this.fragment.items;
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ApiError apiError) {
		this.fragment.refreshLayout.finishLoadMore();
		// Reverts the earlier increment, so a retry asks for the same page.
		this.fragment.pageNo--;
		StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, this.fragment.getActivity(), Toast.LENGTH_SHORT);
		// Code 1001 handling matches the fragment's reload.
		if (apiError.code == 1001) {
			try {
				DbHelper.getDb().delete(UserEntity.class);
				ToastUtil.showToast(this.fragment.getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
				this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
