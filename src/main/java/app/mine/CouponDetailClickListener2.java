package app.mine;

import android.view.View;

import app.ui.NoticeDialog;

import com.belvitec.zhizun.model.MyCouponEntity;

public final class CouponDetailClickListener2 implements View.OnClickListener {
    public final CouponAdapter3 adapter;
    public final MyCouponEntity coupon;

    public CouponDetailClickListener2(CouponAdapter3 couponAdapter, MyCouponEntity myCouponEntity) {
        this.adapter = couponAdapter;
        this.coupon = myCouponEntity;
    }

    @Override
    public final void onClick(View view) {
        NoticeDialog noticeDialog = new NoticeDialog(this.adapter.context);
        MyCouponEntity myCouponEntity = this.coupon;
        noticeDialog.content = myCouponEntity.gameNames;
        noticeDialog.title = myCouponEntity.platformNames;
        noticeDialog.show();
    }
}
