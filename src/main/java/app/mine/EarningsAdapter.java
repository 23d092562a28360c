/*
 * Shows earnings records, one row per entry in the public records list, with the child account,
 * money and creation time as plain text. Rows are inflated from a layout, and EarningsViewHolder
 * finds their three text views once so binding only sets text. Callers change records and notify
 * the adapter themselves; an empty list shows no rows.
 */
package app.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.EarningsRecordEntity;

import java.util.ArrayList;

public class EarningsAdapter extends RecyclerView.Adapter {

    public ArrayList<EarningsRecordEntity> records;

    public EarningsAdapter() {
        this.records = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_earnings_item, parent, false);
        return new EarningsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EarningsViewHolder earningsHolder = (EarningsViewHolder) holder;
        // Values are shown without formatting; no currency sign or date parsing is added here.
        EarningsRecordEntity record = records.get(position);
        earningsHolder.accountView.setText(record.childAccount);
        earningsHolder.moneyView.setText(record.money);
        earningsHolder.timeView.setText(record.createdAt);
    }

    /**
     * Keeps the row's three text views, looked up once when the holder is created.
     */
    public class EarningsViewHolder extends RecyclerView.ViewHolder {

        public TextView accountView;

        public TextView moneyView;

        public TextView timeView;

        public EarningsViewHolder(View itemView) {
            super(itemView);
            this.accountView = itemView.findViewById(R.id.view_earnings_child_account);
            this.moneyView = itemView.findViewById(R.id.view_earnings_money);
            this.timeView = itemView.findViewById(R.id.view_earnings_created_at);
        }

    }

}
