/*
 * Lists coupons in a RecyclerView using the expired-coupon row layout. Each row shows the name,
 * spending threshold, deduction, validity and a rule area. Tapping the rule area creates a
 * SimpleCouponRuleClickListener, which builds its dialog on this adapter's context. The owner
 * supplies the activity at construction and fills the public coupons list.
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

import java.util.ArrayList;

// 普通优惠券列表适配器
public final class SimpleCouponAdapter
extends RecyclerView.Adapter {
	// 触发活动
	public Context context;
	// 列表项
	public ArrayList<MyCouponEntity> coupons = new ArrayList<MyCouponEntity>();
	
	public SimpleCouponAdapter(FragmentActivity context) {
		this.context = context;
	}
	
	@Override
	public final int getItemCount() {
		return coupons.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SimpleCouponHolder simpleCouponHolder = (SimpleCouponHolder)holder;
		MyCouponEntity coupon = coupons.get(position);
		simpleCouponHolder.nameText.setText(coupon.name);
		// The threshold sits between the characters for "spend" and "minus"; for example, a
		// threshold of 100 shows as 满100减.
		simpleCouponHolder.thresholdText.setText(StringUtils.newBuilder("满").append(coupon.threshold).append("减").toString());
		// The deduction is prefixed with the yuan sign, so a deduction of 10 shows as ￥10.
		simpleCouponHolder.discountText.setText(StringUtils.newBuilder("￥").append(coupon.deduct).toString());
		// A null or empty start time shows permanent validity. Otherwise the start and end values
		// are joined with a space.
		if(TextUtils.isEmpty(coupon.startAt)) {
			simpleCouponHolder.validityText.setText("永久有效");
		}else {
			simpleCouponHolder.validityText.setText(coupon.startAt+" "+coupon.endAt);
		}
		// A fresh listener on each bind keeps the rule dialog tied to the coupon currently bound
		// to the row.
		simpleCouponHolder.ruleLayout.setOnClickListener(new SimpleCouponRuleClickListener(this, coupon));
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = StringUtils.inflate(parent, R.layout.fragment_myexpiredcoupon_item, parent, false);
		return new SimpleCouponHolder(view);
	}
	
	public final class SimpleCouponHolder
	extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView validityText;
		public TextView discountText;
		public TextView thresholdText;
		public LinearLayout ruleLayout;
		
		public SimpleCouponHolder(View view) {
			super(view);
			discountText = view.findViewById(R.id.fg_mycoupon_tv_face_value);
			thresholdText = view.findViewById(R.id.fg_mycoupon_tv_condition);
			nameText = view.findViewById(R.id.fg_mycoupon_tv_name);
			validityText = view.findViewById(R.id.fg_mycoupon_tv_time);
			ruleLayout = view.findViewById(R.id.fg_mycoupon_ll_range);
		}
	}
}
