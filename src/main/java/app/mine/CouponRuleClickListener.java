/*
 * When tapped, opens a notice dialog for one coupon, titled with the coupon's platform names and
 * showing its game names. The dialog uses the context held by the owning UnusedCouponAdapter.
 */
package app.mine;

import android.view.View;

import app.ui.NoticeDialog;

import com.belvitec.zhizun.model.MyCouponEntity;

// 优惠券规则点击监听器
public final class CouponRuleClickListener
implements View.OnClickListener {
	public final UnusedCouponAdapter adapter;
	public final MyCouponEntity coupon;
	
	public CouponRuleClickListener(UnusedCouponAdapter adapter, MyCouponEntity coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	@Override
	public final void onClick(View v) {
		NoticeDialog dialog = new NoticeDialog(adapter.context);
		dialog.content = coupon.gameNames;
		dialog.title = coupon.platformNames;
		dialog.show();
	}
}
