package app.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more listener of SmartRefreshLayout; the layout's call is passed on to notifyDone().
 */
public interface Completable extends OnLoadMoreListener {

  /**
   * Called to tell the implementer that its work is done.
   */
  void notifyDone();

  @Override
  default void onLoadMore(RefreshLayout refreshLayout) {
    notifyDone();
  }

}
