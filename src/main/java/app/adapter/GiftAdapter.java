/*
 * Lists game gifts in a RecyclerView from the public gifts list, one adapter_game_detail_gift_item
 * row each. onBindViewHolder loads the game icon and sets the name, content and validity text. It
 * shows the claim button as claimed or claimable from the gift's received flag, then attaches
 * GiftDetailClickListener to the row and GiftReceiveClickListener to the button.
 * GiftReceiveClickListener writes received back into the gift and refreshes this adapter, so the
 * flag read here stays the source of the button state.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameGiftEntity;

import java.util.ArrayList;

import app.util.StringUtils;
import app.util2.AppUtils;

public final class GiftAdapter extends RecyclerView.Adapter {
    public Context context;

    public ArrayList<GameGiftEntity> gifts = new ArrayList();

    public GiftAdapter(Context context) {
        this.context = context;
    }

    public final int getItemCount() {
        return this.gifts.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GiftAdapter.GiftViewHolder giftViewHolder = (GiftAdapter.GiftViewHolder) viewHolder;
        GameGiftEntity gift = this.gifts.get(position);
        AppUtils.loadRoundImage(giftViewHolder.iconView, gift.gameIcon, this.context);
        giftViewHolder.nameView.setText(gift.name);
        giftViewHolder.contentView.setText(gift.content);
        // A null or empty startAt shows "永久有效"; otherwise start and end are joined by a single
        // space.
        if (TextUtils.isEmpty(gift.startAt)) {
            giftViewHolder.dateView.setText("永久有效");
        } else {
            giftViewHolder.dateView.setText(gift.startAt + " " + gift.endAt);
        }
        // Tapping anywhere in the row, outside the claim button, opens this gift's detail dialog.
        giftViewHolder.container.setOnClickListener(new GiftDetailClickListener(this, gift));
        // Only received == 1 counts as claimed. Background, text and enabled are set in both
        // branches, so a recycled row never shows the previous gift's state.
        if (gift.received == 1) {
            giftViewHolder.claimButton.setBackground(this.context.getResources().getDrawable(R.drawable.ac_coupon_got_shape));
            giftViewHolder.claimButton.setText("已领取");
            giftViewHolder.claimButton.setEnabled(false);
        } else {
            giftViewHolder.claimButton.setBackground(this.context.getResources().getDrawable(R.drawable.ac_coupon_get_shape));
            giftViewHolder.claimButton.setText("领取");
            giftViewHolder.claimButton.setEnabled(true);
        }
        // Passing the holder lets the listener change this row's button as soon as the request
        // returns, before its notify call rebinds the list.
        giftViewHolder.claimButton.setOnClickListener(new GiftReceiveClickListener(this, gift, giftViewHolder));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adapter_game_detail_gift_item, parent, false);
        return new GiftAdapter.GiftViewHolder(view);
    }

    public final class GiftViewHolder
            extends RecyclerView.ViewHolder {
        public TextView contentView;

        public TextView dateView;

        public TextView claimButton;
        public LinearLayout container;
        public ImageView iconView;
        public TextView nameView;

        public GiftViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.ac_gift_ll_root);
            this.iconView = view.findViewById(R.id.ac_gift_iv_icon);
            this.nameView = view.findViewById(R.id.ac_gift_tv_name);
            this.contentView = view.findViewById(R.id.ac_gift_tv_content);
            this.dateView = view.findViewById(R.id.ac_gift_tv_time);
            this.claimButton = view.findViewById(R.id.ac_gift_tv_get);
        }
    }
}
