/*
 * Drives paging for GiftListFragment: refresh calls its reload, and load-more sends the next type
 * "3" page through the fragment's request with a new GiftListListener as the callback. That
 * callback appends request.result to items on success or undoes the page step on failure.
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

import java.util.ArrayList;

public final class GiftListListener implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
	public final GiftListFragment fragment;

	public GiftListListener(GiftListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.reload();
	}

	@Override
	public void onLoadMore() {
		GiftListFragment fragment = this.fragment;
		if (AppUtils.getCurrentUser() != null) {
			// Raised before sending, so the first load-more after reload asks for page 2.
			fragment.pageNo++;
			fragment.request.addParam("pageNo", fragment.pageNo + "");
			fragment.request.addParam("pageSize", "10");
			fragment.request.addParam("type", "3");
			fragment.request.send(new GiftListListener(fragment));
			return;
		}
		fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
	}

	@Override
	public void onSuccess() {
		this.fragment.refreshLayout.finishLoadMore();
		// Raw ArrayList cast: the elements are added to items unchecked and must be MyGiftEntity.
		this.fragment.items.addAll((ArrayList) this.fragment.request.result);
		this.fragment.adapter.gifts = this.fragment.items;
		this.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ApiError apiError) {
		this.fragment.refreshLayout.finishLoadMore();
		// Restores the page number so that a retry requests the same page: if page 3 fails, pageNo
		// returns to 2.
		this.fragment.pageNo--;
		StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, this.fragment.getActivity(), Toast.LENGTH_SHORT);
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
