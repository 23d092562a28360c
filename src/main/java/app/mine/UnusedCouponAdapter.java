/*
 * Lists a user's unused coupons in a RecyclerView. Each row shows the name, threshold, deduction,
 * a slanted first-charge or renewal tag, validity and a rule area. Tapping the rule area creates a
 * CouponRuleClickListener, which reads this adapter's context to open a notice dialog. The owner
 * passes the activity at construction and fills the public coupons list before notifying the
 * adapter.
 */
package app.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyCouponEntity;
import com.belvitec.zhizun.view.customize.SlantedTextView;

import java.util.ArrayList;

// 优惠券列表适配器
public final class UnusedCouponAdapter
extends RecyclerView.Adapter {
	// 触发活动
	public Context context;
	// 列表项
	public ArrayList<MyCouponEntity> coupons = new ArrayList<MyCouponEntity>();
	
	public UnusedCouponAdapter(FragmentActivity context) {
		this.context = context;
	}
	
	@Override
	public final int getItemCount() {
		return coupons.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CouponHolder couponHolder = (CouponHolder)holder;
		MyCouponEntity coupon = coupons.get(position);
		couponHolder.nameText.setText(coupon.name);
		// The threshold text is framed by "spend" and "minus" characters; for example, a threshold
		// of 50 becomes 满50减.
		couponHolder.thresholdText.setText(StringUtils.newBuilder("满").append(coupon.threshold).append("减").toString());
		couponHolder.discountText.setText(StringUtils.newBuilder("￥").append(coupon.deduct).toString());
		// An isFirst value of exactly 1 gives the first-charge tag. Any other value, including 0,
		// gives the renewal tag.
		if(coupon.isFirst == 1) {
			couponHolder.firstChargeTag.setText("首充");
		}else {
			couponHolder.firstChargeTag.setText("续充");
		}
		// A null or empty start time means the coupon never expires. Otherwise the start and end
		// values are shown separated by a space.
		if(TextUtils.isEmpty(coupon.startAt)) {
			couponHolder.validityText.setText("永久有效");
		}else {
			couponHolder.validityText.setText(coupon.startAt+" "+coupon.endAt);
		}
		// The listener is replaced on each bind so the rule dialog matches the coupon now in the
		// row.
		couponHolder.ruleLayout.setOnClickListener(new CouponRuleClickListener(this, coupon));
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = StringUtils.inflate(parent, R.layout.fragment_mycoupon_item, parent, false);
		return new CouponHolder(view);
	}
	
	public final class CouponHolder
	extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView validityText;
		public TextView discountText;
		public TextView thresholdText;
		public SlantedTextView firstChargeTag;
		public LinearLayout ruleLayout;
		
		public CouponHolder(View view) {
			super(view);
			discountText = view.findViewById(R.id.fg_mycoupon_tv_face_value);
			thresholdText = view.findViewById(R.id.fg_mycoupon_tv_condition);
			nameText = view.findViewById(R.id.fg_mycoupon_tv_name);
			validityText = view.findViewById(R.id.fg_mycoupon_tv_time);
			ruleLayout = view.findViewById(R.id.fg_mycoupon_ll_range);
			firstChargeTag = view.findViewById(R.id.fg_mycoupon_tv_is_first);
		}
	}
}
