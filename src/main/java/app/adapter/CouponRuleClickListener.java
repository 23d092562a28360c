/*
 * Shows a NoticeDialog for a coupon row, titled with the coupon's platformNames and holding its
 * gameNames as content. Both fields are set before show().
 */
package app.adapter;

import android.view.View;

import com.belvitec.zhizun.model.GameCouponEntity;

import app.ui.NoticeDialog;

public final class CouponRuleClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;

    public final GameCouponEntity coupon;

    public CouponRuleClickListener(CouponAdapter couponAdapter, GameCouponEntity gameCouponEntity) {
        this.adapter = couponAdapter;
        this.coupon = gameCouponEntity;
    }

    public final void onClick(View view) {
        NoticeDialog dialog = new NoticeDialog(this.adapter.context);
        dialog.content = this.coupon.gameNames;
        dialog.title = this.coupon.platformNames;
        dialog.show();
    }
}
