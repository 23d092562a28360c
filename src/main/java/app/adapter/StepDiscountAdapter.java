/*
 * RecyclerView adapter listing tiered discounts from StepDiscountEntity, one row per tier, with
 * the recharge range on one line and the discount on the other. StepDiscountViewHolder finds the
 * views once, and each bind rebuilds both strings from the entity.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.StepDiscountEntity;

import java.util.ArrayList;

public final class StepDiscountAdapter extends RecyclerView.Adapter {
    public ArrayList<StepDiscountEntity> stepDiscounts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return stepDiscounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StepDiscountViewHolder viewHolder = (StepDiscountViewHolder) holder;
        StepDiscountEntity entity = stepDiscounts.get(position);
        // The fixed texts are appended around the entity values; for start 100, end 500 and out 9
        // the rows read "首充100-500元" and "折扣为9折". The values are appended as they are, with no
        // formatting or range check.
        viewHolder.firstChargeView.setText(StringUtils.newBuilder("首充")
                .append(entity.start).append("-").append(entity.end)
                .append("元").toString());
        viewHolder.discountView.setText(StringUtils.newBuilder("折扣为")
                .append(entity.out).append("折").toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_step_discount, parent, false);
        return new StepDiscountViewHolder(view);
    }

    public final class StepDiscountViewHolder extends RecyclerView.ViewHolder {
        public TextView firstChargeView, discountView;

        public StepDiscountViewHolder(View itemView) {
            super(itemView);
            firstChargeView = itemView.findViewById(R.id.item_tv_recharge);
            discountView = itemView.findViewById(R.id.item_tv_discount);
        }
    }

}
