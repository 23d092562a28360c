/*
 * Binds GameEntity rows from gameList into item_game views for a RecyclerView. onCreateViewHolder
 * builds a HomeDownloadsGameViewHolder that finds each child view once. onBindViewHolder fills the
 * tags, icon, texts and discount label from the entity at that position, then attaches a
 * HomeDownloadsGameClickListener. The listener reads context and gameList back from this adapter
 * when tapped. Exceptions raised inside the try block are printed and swallowed, but the colour
 * step runs before that block and is not covered.
 */
package app.gamelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.ZhiZunApplication;
import com.belvitec.zhizun.model.GameEntity;

import java.util.ArrayList;
import java.util.Objects;

import app.util2.AppUtils;

/**
 * Same row layout and binding as ContextGameAdapter, showing at most five rows of gameList.
 */
public final class HomeDownloadsGameAdapter extends RecyclerView.Adapter {

    /**
     * Set from the FragmentActivity passed to the constructor. Used to load icons and to start the
     * detail screen from the click listener.
     */
    public Context context;
    /**
     * Callers fill or replace this list directly. This class never calls notify methods, so
     * refreshing the view is the caller's job.
     */
    public ArrayList<GameEntity> gameList = new ArrayList<>();

    public HomeDownloadsGameAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same item_game layout.
        View view = StringUtils.inflate(parent, R.layout.item_game, parent, false);
        return new HomeDownloadsGameAdapter.HomeDownloadsGameViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // Returns min(size, 5). For example, 8 games give 5 rows, 3 games give 3 rows, and an
        // empty list gives none. Entries from index 5 onward are never bound.
        return Math.min(gameList.size(), 5);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only ever creates HomeDownloadsGameViewHolder
        // instances.
        HomeDownloadsGameAdapter.HomeDownloadsGameViewHolder viewHolder = (HomeDownloadsGameViewHolder) holder;
        // Picks the discount colour before the try block, so an exception thrown here is not
        // caught below. Position 4 gets normal_red, and position 5 (5 % 2 == 1) gets normal_red_2.
        if (position % 2 == 0) {
            viewHolder.discount.setTextColor(ZhiZunApplication.instance.getResources().getColor(R.color.normal_red));
        } else {
            viewHolder.discount.setTextColor(ZhiZunApplication.instance.getResources().getColor(R.color.normal_red_2));
        }
        try {
            // Any nonzero value counts as set, so isCoupon of 3 shows the coupon tag.
            int isActivity = gameList.get(position).isActivity;
            int isDistrict = gameList.get(position).isDistrict;
            int isGift = gameList.get(position).isGift;
            int isCoupon = gameList.get(position).isCoupon;

            // When all four flags are zero, the tag row is collapsed with GONE. Its children keep
            // whatever state they had, which does not matter while the parent is hidden.
            if (isActivity == 0 && isDistrict == 0 && isGift == 0 && isCoupon == 0) {
                viewHolder.tagLayout.setVisibility(View.GONE);
            } else {
                // Every tag is set explicitly, shown or hidden, because a reused holder may still
                // carry tags from another game.
                viewHolder.tagLayout.setVisibility(View.VISIBLE);
                if (isActivity != 0) {
                    viewHolder.activityTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.activityTag.setVisibility(View.GONE);
                }

                if (isDistrict != 0) {
                    viewHolder.districtTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.districtTag.setVisibility(View.GONE);
                }

                if (isGift != 0) {
                    viewHolder.giftTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.giftTag.setVisibility(View.GONE);
                }

                if (isCoupon != 0) {
                    viewHolder.couponTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.couponTag.setVisibility(View.GONE);
                }
            }

            // string forms are computed but not used
            Objects.toString(gameList);
            Objects.toString(gameList.get(position));
            // The icon, name, recommend text and type name are set before the discount step. So if
            // first is null and equals throws, these stay bound, and only the discount label and
            // click listener are skipped.
            AppUtils.loadRoundImage(viewHolder.icon, gameList.get(position).icon, context);
            viewHolder.name.setText(gameList.get(position).name);
            viewHolder.recommend.setText(gameList.get(position).recommend);
            viewHolder.typeName.setText(gameList.get(position).gameTypeName);
            String discountText = gameList.get(position).first;
            String discountLabel = discountText + "折";
            // Only the exact text "10" hides the label. Another value such as "7" is shown as
            // "7折". INVISIBLE keeps the label's width so the rows stay aligned.
            if (discountText.equals("10")) {
                viewHolder.discount.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discount.setVisibility(View.VISIBLE);
                viewHolder.discount.setText(discountLabel);
            }
            // Creates a fresh listener on every bind with this position. The game itself is looked
            // up only when the row is clicked.
            viewHolder.itemLayout.setOnClickListener(new HomeDownloadsGameClickListener(HomeDownloadsGameAdapter.this, position));
        } catch (Exception e) {
            // Logs and swallows any error from the steps above, so a bad entity leaves its row
            // partly bound instead of stopping the list.
            e.printStackTrace();
        }

    }

    /**
     * Keeps references to the row's child views, found once per inflated row.
     */
    public final class HomeDownloadsGameViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView icon;
        public TextView name;
        public TextView activityTag;
        public TextView districtTag;
        public TextView giftTag;
        public TextView couponTag;
        public TextView recommend;

        public TextView discount;
        public TextView typeName;
        public LinearLayout tagLayout;

        public HomeDownloadsGameViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            icon = itemView.findViewById(R.id.imageviewIcon);
            name = itemView.findViewById(R.id.textviewName);
            activityTag = itemView.findViewById(R.id.textviewActivity);
            districtTag = itemView.findViewById(R.id.textviewDistrict);
            giftTag = itemView.findViewById(R.id.textviewGift);
            couponTag = itemView.findViewById(R.id.textviewCoupon);
            recommend = itemView.findViewById(R.id.textviewRecommend);
            discount = itemView.findViewById(R.id.textviewDiscount);
            typeName = itemView.findViewById(R.id.textviewTypeName);
            tagLayout = itemView.findViewById(R.id.tag_lay);
            // Loads the font from assets for each new holder; only the discount label uses it.
            Typeface typeface = Typeface.createFromAsset(ZhiZunApplication.instance.getAssets(), "fonts/OPlusSans3-Medium.ttf");
            discount.setTypeface(typeface);
        }
    }
}
