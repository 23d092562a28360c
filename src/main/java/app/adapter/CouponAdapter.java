/*
 * Lists game coupons in a RecyclerView, binding each GameCouponEntity of the public coupons list
 * to a row from adapter_game_detail_coupon_item. Each bind sets the name, the threshold and deduct
 * amounts, a first/renewal badge, the validity dates and the claim button's look. It then attaches
 * two listeners: the row opens a rule dialog through CouponRuleClickListener and the button claims
 * the coupon through CouponReceiveClickListener. The context is shared with both listeners for
 * dialogs, toasts, drawables and starting login.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameCouponEntity;
import com.belvitec.zhizun.view.customize.SlantedTextView;

import java.util.ArrayList;

import app.util.StringUtils;

public final class CouponAdapter extends RecyclerView.Adapter {
    public Context context;

    public ArrayList<GameCouponEntity> coupons = new ArrayList();

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public final int getItemCount() {
        return this.coupons.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CouponAdapter.CouponViewHolder couponViewHolder = (CouponAdapter.CouponViewHolder) viewHolder;
        GameCouponEntity coupon = this.coupons.get(position);
        couponViewHolder.nameView.setText(coupon.name);
        // Builds the condition text as "满" + threshold + "减"; for example, threshold 100 gives
        // "满100减", with the deduct value shown separately in deductView.
        couponViewHolder.thresholdView.setText(StringUtils.newBuilder("满").append(coupon.threshold).append("减").toString());
        couponViewHolder.deductView.setText(StringUtils.newBuilder("\uffe5").append(coupon.deduct).toString());
        // Only isFirst == 1 shows "首充"; 0 or any other value shows "续充".
        if (coupon.isFirst == 1) {
            couponViewHolder.badgeView.setText("首充");
        } else {
            couponViewHolder.badgeView.setText("续充");
        }
        // With a start date, the row shows start and end joined by one space; a null or empty
        // startAt shows "永久有效" and ignores endAt.
        if (TextUtils.isEmpty(coupon.startAt)) {
            couponViewHolder.dateView.setText("永久有效");
        } else {
            couponViewHolder.dateView.setText(coupon.startAt + " " + coupon.endAt);
        }
        couponViewHolder.container.setOnClickListener(new CouponRuleClickListener(this, coupon));
        // received == 1 shows the claimed look with the button disabled, and every other value
        // shows an enabled claim button. Both branches reset background, text and enabled, so a
        // recycled holder carries nothing over.
        if (coupon.received == 1) {
            couponViewHolder.claimButton.setBackground(this.context.getResources().getDrawable(R.drawable.ac_coupon_got_shape));
            couponViewHolder.claimButton.setText("已领取");
            couponViewHolder.claimButton.setEnabled(false);
        } else {
            couponViewHolder.claimButton.setBackground(this.context.getResources().getDrawable(R.drawable.ac_coupon_get_shape));
            couponViewHolder.claimButton.setText("领取");
            couponViewHolder.claimButton.setEnabled(true);
        }
        // The listener gets this holder so it can switch the button to the claimed or claimable
        // look when the request finishes.
        couponViewHolder.claimButton.setOnClickListener(new CouponReceiveClickListener(this, coupon, couponViewHolder));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adapter_game_detail_coupon_item, parent, false);
        return new CouponViewHolder(view);
    }

    public final class CouponViewHolder
            extends RecyclerView.ViewHolder {
        public SlantedTextView badgeView;

        public TextView claimButton;
        public LinearLayout container;
        public TextView dateView;
        public TextView deductView;
        public TextView nameView;
        public TextView thresholdView;

        public CouponViewHolder(View view) {
            super(view);
            this.deductView = view.findViewById(R.id.ac_coupon_tv_face_value);
            this.thresholdView = view.findViewById(R.id.ac_coupon_tv_condition);
            this.nameView = view.findViewById(R.id.ac_coupon_tv_name);
            this.dateView = view.findViewById(R.id.ac_coupon_tv_time);
            this.container = view.findViewById(R.id.ac_coupon_ll_range);
            this.claimButton = view.findViewById(R.id.ac_coupon_tv_get);
            this.badgeView = view.findViewById(R.id.ac_coupon_tv_is_first);
        }
    }
}
