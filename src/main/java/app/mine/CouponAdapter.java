/*
 * Lists a user's coupons from the public coupons list, which callers fill and then notify the
 * adapter about. Each bound row shows the name, a threshold label, the deduction, a first-charge
 * tag and a validity text. The row also gets two click listeners: CouponDetailClickListener shows
 * a dialog with the coupon's game and platform names, and CouponSelectClickListener returns the
 * coupon at that position to the host activity when itemClickListener is set. The context is kept
 * for those listeners.
 */
package app.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyCouponEntity;
import com.belvitec.zhizun.view.customize.SlantedTextView;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * Only checked for null and cast to CouponSelectListener by CouponSelectClickListener; while
     * it is null, tapping the select area does nothing.
     */
    public OnItemClickListener itemClickListener;

    public ArrayList<MyCouponEntity> coupons;

    public Context context;

    public CouponAdapter(Context context) {
        this.coupons = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        MyCouponEntity coupon = coupons.get(position);
        couponHolder.nameView.setText(coupon.name);
        // A threshold of 100 yields the label "满100减".
        couponHolder.thresholdView.setText(new StringBuilder("满").append(coupon.threshold).append("减").toString());
        // A deduction of 10 yields "￥10".
        couponHolder.amountView.setText(new StringBuilder("￥").append(coupon.deduct).toString());
        // Only the value 1 picks "首充"; any other value, 0 included, shows "续充".
        if(coupon.isFirst == 1) {
            couponHolder.firstChargeTag.setText("首充");
        } else {
            couponHolder.firstChargeTag.setText("续充");
        }
        // A null or empty start date shows "永久有效"; otherwise start and end are joined by one
        // space, so a null end prints as "null".
        if(TextUtils.isEmpty(coupon.startAt)) {
            couponHolder.validityView.setText("永久有效");
        } else {
            couponHolder.validityView.setText(coupon.startAt + " " + coupon.endAt);
        }

        // Listeners are replaced on every bind so a recycled holder never acts on the coupon it
        // showed before.
        couponHolder.useLayout.setOnClickListener(new CouponDetailClickListener(this, coupon));

        // The position is fixed at bind time, so the listener reads whatever item sits at that
        // index when it is clicked.
        couponHolder.selectLayout.setOnClickListener(new CouponSelectClickListener(this, position));

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Has no methods; the select listener casts the stored instance to CouponSelectListener, so an
     * instance of any other class fails there with ClassCastException.
     */
    public interface OnItemClickListener { }

    /**
     * Finds each row view once at creation so binding only sets text and listeners.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView amountView;

        public TextView thresholdView;

        public TextView nameView;

        public TextView validityView;

        public SlantedTextView firstChargeTag;

        public LinearLayout useLayout;

        public LinearLayout selectLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            this.amountView = itemView.findViewById(R.id.view_coupon_item_amount);
            this.thresholdView = itemView.findViewById(R.id.view_coupon_item_desc);
            this.nameView = itemView.findViewById(R.id.view_coupon_item_name);
            this.validityView = itemView.findViewById(R.id.view_coupon_item_validity);
            this.useLayout = itemView.findViewById(R.id.view_coupon_item_use_layout);
            this.selectLayout = itemView.findViewById(R.id.view_coupon_item_select_layout);
            this.firstChargeTag = itemView.findViewById(R.id.view_coupon_item_first_charge_tag);
        }

    }


}
