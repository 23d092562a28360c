package app.home;

import android.content.Intent;

import com.belvitec.zhizun.model.BannerEntity;
import com.belvitec.zhizun.view.activity.home.BannerWebActivity;
import com.youth.banner.listener.OnBannerListener;

import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;

/**
 * Pull-to-refresh of the home page (loads every section again) and banner clicks (opens the
 * banner's page). Load-more is switched off on the home page, so onLoadMore only ends it.
 */
public final class HomeListener implements OnRefreshListener, OnLoadMoreListener, OnBannerListener<BannerEntity> {
    public final HomeFragment fragment;

    public HomeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The section requests do not report back to the layout, so the header closes after 1 s.
        fragment.refreshLayout.finishRefresh(1000);
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        // This only closes the footer at once; nothing is fetched, because load-more is off on the
        // home page.
        fragment.refreshLayout.finishLoadMore();
    }

    @Override
    public void OnBannerClick(BannerEntity banner, int position) {
        Intent intent = new Intent(fragment.getActivity(), BannerWebActivity.class);
        // The whole banner travels in the "bannerEntity" extra, so BannerEntity must stay
        // Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("bannerEntity", banner);
        fragment.startActivity(intent);
    }
}
