/*
 * RecyclerView adapter listing DistrictEntity rows, each showing its start time and name in two
 * text views that DistrictViewHolder finds once. getItemCount and onBindViewHolder both read the
 * public districts list directly, so they see whatever the owner last put there.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.DistrictEntity;

import java.util.ArrayList;

public final class DistrictAdapter extends RecyclerView.Adapter {
    public ArrayList<DistrictEntity> districts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return districts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DistrictViewHolder districtViewHolder = (DistrictViewHolder) holder;
        // Any exception from the lookup or the setText calls is printed and swallowed. The row
        // then keeps the text it showed before it was recycled, or the layout's defaults if it is
        // new.
        try {
            DistrictEntity district = districts.get(position);
            districtViewHolder.startAtView.setText(district.startAt);
            districtViewHolder.nameView.setText(district.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_district, parent, false);
        return new DistrictViewHolder(view);
    }

    public final class DistrictViewHolder extends RecyclerView.ViewHolder {
        public TextView startAtView;
        public TextView nameView;

        public DistrictViewHolder(View itemView) {
            super(itemView);
            startAtView = itemView.findViewById(R.id.item_tv_start_at);
            nameView = itemView.findViewById(R.id.item_tv_name);
        }
    }
}
