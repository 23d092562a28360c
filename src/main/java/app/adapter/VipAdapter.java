/*
 * Shows VIP level rows in a RecyclerView from the public vips list, each with a level and a num
 * text, and stripes them by position. onCreateViewHolder inflates adapter_game_detail_vip_item,
 * and VipViewHolder finds the two TextViews once. onBindViewHolder fills them and colours both
 * cells.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.VipEntity;

import java.util.ArrayList;

import app.util.StringUtils;

public final class VipAdapter extends RecyclerView.Adapter {
    public Context context;

    public ArrayList<VipEntity> vips = new ArrayList();

    public VipAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    public final int getItemCount() {
        return this.vips.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        VipAdapter.VipViewHolder holder = (VipAdapter.VipViewHolder) viewHolder;
        VipEntity vipEntity = this.vips.get(position);
        holder.levelView.setText(vipEntity.level);
        holder.numView.setText(vipEntity.num);
        // Uses getAdapterPosition rather than the position parameter: even positions get white and
        // odd ones the home_fg_top_search_shape_hui colour, so rows 0 and 2 are white and row 1
        // takes the second colour. If it returns NO_POSITION (-1), -1 % 2 is -1 in Java, so that
        // row also gets the second colour.
        if (holder.getAdapterPosition() % 2 == 0) {
            // Both branches colour both cells, so a recycled row never keeps the other stripe.
            holder.levelView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            holder.numView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        } else {
            holder.levelView.setBackgroundColor(this.context.getResources().getColor(R.color.home_fg_top_search_shape_hui));
            holder.numView.setBackgroundColor(this.context.getResources().getColor(R.color.home_fg_top_search_shape_hui));
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adapter_game_detail_vip_item, parent, false);
        return new VipAdapter.VipViewHolder(view);
    }

    public final class VipViewHolder
            extends RecyclerView.ViewHolder {
        public TextView levelView;

        public TextView numView;

        public VipViewHolder(View view) {
            super(view);
            this.levelView = view.findViewById(R.id.item_game_info_vip_tv_level);
            this.numView = view.findViewById(R.id.item_game_info_vip_tv_num);
        }
    }
}
