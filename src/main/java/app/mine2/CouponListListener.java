/*
 * Connects CouponListFragment's refresh layout to its paging. Pull-to-refresh calls the fragment's
 * reload, and load-more asks for the next type "1" page through the fragment's shared request. All
 * state lives in the fragment's public fields; this class holds only the reference to it.
 */
package app.mine2;

import android.content.Intent;
import android.widget.Toast;

import app.net.ApiError;
import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

public final class CouponListListener implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
    public final CouponListFragment fragment;

    public CouponListListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.reload();
    }

    @Override
    public void onLoadMore() {
        CouponListFragment fragment = this.fragment;
        if (AppUtils.getCurrentUser() != null) {
            // The page counter moves forward before the request is sent, so the first load-more
            // after reload asks for page 2; a failed load steps it back.
            fragment.pageNo++;
            fragment.request.addParam("pageNo", fragment.pageNo + "");
            fragment.request.addParam("pageSize", "10");
            fragment.request.addParam("type", "1");
            // A fresh instance handles the response, so onSuccess and onFailure below run only for
            // load-more requests, never for reload.
            fragment.request.send(new CouponListListener(fragment));
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }

    @Override
    public void onSuccess() {
        this.fragment.refreshLayout.finishLoadMore();
        // Appends to the rows already shown: with pages 1 and 2 loaded, a successful page 3 leaves
        // all three pages in items.
        this.fragment.items.addAll(this.fragment.request.coupons);
        this.fragment.adapter.coupons = this.fragment.items;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ApiError apiError) {
        this.fragment.refreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore: a failed page 3 drops pageNo back to 2, so the
        // next load-more asks for page 3 again.
        this.fragment.pageNo--;
        StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, this.fragment.getActivity(), Toast.LENGTH_SHORT);
        // Handles code 1001 the same way reload does: the stored user is deleted, a login-expired
        // toast shows and the login screen opens.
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
