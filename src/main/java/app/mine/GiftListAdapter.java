/*
 * Binds a list of gift entries to RecyclerView rows inflated from item_my_gift. The gifts list
 * starts empty and is filled by callers, and getItemCount follows its size. Each bind fills the
 * icon, name, code and validity text. It then attaches one listener to the copy button and one to
 * the whole row, each holding this adapter and that row's gift.
 */
package app.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.util2.AppUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyGiftEntity;

import java.util.ArrayList;

public final class GiftListAdapter extends RecyclerView.Adapter {
    /**
     * Held as a plain Context, though the constructor only takes a FragmentActivity; it is passed
     * to image loading and read by the click listeners.
     */
    public Context context;
    public ArrayList<MyGiftEntity> gifts = new ArrayList<>();

    public GiftListAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        MyGiftEntity gift = this.gifts.get(position);
        AppUtils.loadRoundImage(giftViewHolder.icon, gift.gameIcon, this.context);
        giftViewHolder.nameView.setText(gift.name);
        giftViewHolder.codeView.setText(gift.code);
        // A null or empty start time shows 永久有效 (permanently valid); otherwise start and end are
        // joined by one space, so start A and end B show as "A B".
        if (TextUtils.isEmpty(gift.startAt)) {
            giftViewHolder.timeView.setText("永久有效");
        } else {
            giftViewHolder.timeView.setText(gift.startAt + " " + gift.endAt);
        }
        // Listeners are created on every bind, so a recycled holder always acts on the gift it
        // currently shows.
        giftViewHolder.actionButton.setOnClickListener(new GiftCodeCopyClickListener(this, gift));
        giftViewHolder.itemLayout.setOnClickListener(new GiftDetailOpenClickListener(this, gift));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(StringUtils.inflate(parent, R.layout.item_my_gift, parent, false));
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does no repeated
     * findViewById calls; actionButton is the item_copy view.
     */
    public final class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView actionButton;
        public TextView codeView;
        public ImageView icon;
        public LinearLayout itemLayout;
        public TextView nameView;
        public TextView timeView;

        public GiftViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.item_layout);
            this.icon = view.findViewById(R.id.item_icon);
            this.nameView = view.findViewById(R.id.item_name);
            this.codeView = view.findViewById(R.id.item_code);
            this.timeView = view.findViewById(R.id.item_time);
            this.actionButton = view.findViewById(R.id.item_copy);
        }
    }
}
