package app.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh listener of SmartRefreshLayout; the layout's call is passed on to onRefresh().
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

  /**
   * The form implementers write; the default below drops the RefreshLayout.
   */
  void onRefresh();

  @Override
  default void onRefresh(RefreshLayout refreshLayout) {
    onRefresh();
  }

}
