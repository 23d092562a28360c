package app.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Load-more listener of SmartRefreshLayout; the layout's call is passed on to onLoadMore().
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

  /**
   * Called when the layout asks for the next page.
   */
  void onLoadMore();

  /**
   * Lets implementers write a no-argument onLoadMore; the RefreshLayout passed in is dropped.
   */
  @Override
  default void onLoadMore(RefreshLayout refreshLayout) {
    onLoadMore();
  }

}
