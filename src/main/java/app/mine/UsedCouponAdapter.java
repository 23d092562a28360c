/*
 * Binds a list of coupon entries to RecyclerView rows inflated from item_my_coupon1. Callers fill
 * the coupons list, which starts empty. Each bind shows the name, a threshold line, an amount
 * prefixed with ￥ and the validity period. Tapping the row opens a detail dialog through
 * UsedCouponDetailClickListener. These rows have no copy action and no image.
 */
package app.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyCouponEntity;

import java.util.ArrayList;

public final class UsedCouponAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MyCouponEntity> coupons = new ArrayList<>();

    public UsedCouponAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        MyCouponEntity coupon = this.coupons.get(position);
        couponViewHolder.nameView.setText(coupon.name);
        // The threshold is wrapped as 满X减, so threshold 100 shows as 满100减; the deduction below
        // shows as ￥ plus its value, such as ￥20.
        couponViewHolder.thresholdView.setText(StringUtils.newBuilder("满").append(coupon.threshold).append("减").toString());
        couponViewHolder.amountView.setText(StringUtils.newBuilder("￥").append(coupon.deduct).toString());
        // A null or empty start time shows 永久有效 (permanently valid); otherwise start and end are
        // joined by one space.
        if (TextUtils.isEmpty(coupon.startAt)) {
            couponViewHolder.validityView.setText("永久有效");
        } else {
            couponViewHolder.validityView.setText(coupon.startAt + " " + coupon.endAt);
        }
        // A fresh listener on each bind keeps a recycled row tied to the coupon it currently
        // shows.
        couponViewHolder.itemLayout.setOnClickListener(new UsedCouponDetailClickListener(this, coupon));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(StringUtils.inflate(parent, R.layout.item_my_coupon1, parent, false));
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated; itemLayout is the
     * ll_use_coupon container that receives the click.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public LinearLayout itemLayout;
        public TextView nameView;
        public TextView thresholdView;
        public TextView validityView;

        public CouponViewHolder(View view) {
            super(view);
            this.amountView = view.findViewById(R.id.tv_coupon_money);
            this.thresholdView = view.findViewById(R.id.tv_coupon_limit_money);
            this.nameView = view.findViewById(R.id.tv_coupon_title);
            this.validityView = view.findViewById(R.id.tv_coupon_time);
            this.itemLayout = view.findViewById(R.id.ll_use_coupon);
        }
    }
}
