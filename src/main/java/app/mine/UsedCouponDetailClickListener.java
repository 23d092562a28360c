/*
 * Shows a NoticeDialog for a coupon when its row is clicked. The dialog's title is the coupon's
 * platform names and its content is the game names. A new dialog is built on each click from the
 * adapter's context.
 */
package app.mine;

import android.view.View;

import app.ui.NoticeDialog;

import com.belvitec.zhizun.model.MyCouponEntity;

public final class UsedCouponDetailClickListener implements View.OnClickListener {
    public final UsedCouponAdapter adapter;
    public final MyCouponEntity coupon;

    public UsedCouponDetailClickListener(UsedCouponAdapter couponAdapter, MyCouponEntity myCouponEntity) {
        this.adapter = couponAdapter;
        this.coupon = myCouponEntity;
    }

    @Override
    public final void onClick(View view) {
        NoticeDialog noticeDialog = new NoticeDialog(this.adapter.context);
        noticeDialog.content = this.coupon.gameNames;
        noticeDialog.title = this.coupon.platformNames;
        noticeDialog.show();
    }
}
