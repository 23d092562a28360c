/*
 * Binds banner entries for the banner view. Each page's image view gets the banner's pics address
 * through AppUtils.loadImage, using the item view's context. The list passed in goes straight to
 * the base adapter.
 */
package app.home;

import com.belvitec.zhizun.model.BannerEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import app.util2.AppUtils;

/**
 * Home banner pages: one image per banner, loaded from its pics address.
 */
public final class BannerAdapter extends BannerImageAdapter<BannerEntity> {

    public BannerAdapter(List<BannerEntity> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerEntity banner, int position, int size) {
        AppUtils.loadImage(holder.imageView, banner.pics, holder.itemView.getContext());
    }
}
