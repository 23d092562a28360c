/*
 * Handles the recharge list's refresh and load-more gestures for a MyRechargeFragment and also
 * acts as the response callback for load-more requests. Refresh simply delegates to reload.
 * Load-more advances the fragment's page and sends the shared request with a fresh instance of
 * this class as callback. On success it appends the result; on failure it rolls the page back.
 */
package app.mine2;

import android.content.Intent;
import android.widget.Toast;

import com.belvitec.zhizun.model.MyRechargeGameEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import java.util.ArrayList;

public final class RechargeListCallback implements OnRefreshListener, OnLoadMoreListener, RequestCallback {
  public final MyRechargeFragment fragment;

  public RechargeListCallback(MyRechargeFragment fragment) {
    this.fragment = fragment;
  }

  // 下拉刷新
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    fragment.reload();
  }

  // 上拉加载更多
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Load-more also requires a stored user. Otherwise it opens login and leaves the page counter
    // unchanged.
    UserEntity user = AppUtils.getCurrentUser();
    if (user != null) {
      // The page number goes up before the request, and is stepped back on error.
      fragment.pageNo++;
      // Same parameters as reload but with the advanced page number. pageSize matches reload's 10,
      // so pages line up.
      StringUtils.putAppended(new StringBuilder(), fragment.pageNo, "", fragment.request, "pageNo");
      fragment.request.addParam("pageSize", "10");
      StringUtils.putAppended(new StringBuilder(), user.userId, "", fragment.request, "userId");
      // A new instance is passed as callback. Its onSuccess and onFailure touch only the shared
      // fragment.
      fragment.request.send(new RechargeListCallback(fragment));
    } else {
      fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
    }

  }

  @Override
  public void onSuccess() {
    // 获取充值记录
    fragment.refreshLayout.finishLoadMore();
    // 加载更多
    fragment.records.addAll((ArrayList<MyRechargeGameEntity>) fragment.request.result);
    fragment.adapter.games = fragment.records;
    fragment.adapter.notifyDataSetChanged();
  }

  @Override
  public void onFailure(ApiError e) {
    // 结束加载
    fragment.refreshLayout.finishLoadMore();
    // Example: pageNo goes from 1 to 2 before the request; if it fails, it returns to 1, so the
    // next load-more asks for page 2 again.
    fragment.pageNo--;
    // 异常提示
    StringUtils.showMessage(StringUtils.newBuilder(""), e.message, fragment.getActivity(), Toast.LENGTH_SHORT);
    // Same expired-token handling as in reload: delete the stored users, show a toast and open the
    // login screen.
    if (e.code == 1001) {// token过期
      try {
        // 清除缓存用户信息
        DbHelper.getDb().delete(UserEntity.class);
        ToastUtil.showToast(fragment.getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
