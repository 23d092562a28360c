/*
 * Handles a tap on a coupon row's use area by showing a NoticeDialog, built on the adapter's
 * context, titled with the coupon's platform names and filled with its game names.
 */
package app.mine;

import android.view.View;

import app.ui.NoticeDialog;

import com.belvitec.zhizun.model.MyCouponEntity;

public class CouponDetailClickListener implements View.OnClickListener {

    public final CouponAdapter adapter;

    public final MyCouponEntity coupon;

    public CouponDetailClickListener(CouponAdapter adapter, MyCouponEntity coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        NoticeDialog noticeDialog = new NoticeDialog(adapter.context);
        noticeDialog.content = coupon.gameNames;
        noticeDialog.title = coupon.platformNames;
        noticeDialog.show();
    }
}
