/*
 * Shows one item_game row for every GameEntity in gameList, which callers fill directly through
 * the public field. onCreateViewHolder builds a ContextGameViewHolder that finds each child view
 * once. onBindViewHolder then copies the entity's tag flags, discount, icon, name, recommend text
 * and type name into those views and attaches a ContextGameClickListener holding the row position.
 * That listener reads context and gameList back from this adapter when tapped, so both must still
 * hold the data at click time. Any exception thrown while binding is printed and swallowed, which
 * can leave a row only partly bound.
 */
package app.gamelist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.ZhiZunApplication;
import com.belvitec.zhizun.model.GameEntity;

import java.util.ArrayList;

import app.util2.AppUtils;

public final class ContextGameAdapter extends RecyclerView.Adapter {

    /**
     * Used to load row icons and, through the click listener, to start the detail screen.
     */
    public Context context;
    /**
     * Public and mutable. Nothing in this class notifies the RecyclerView when it changes, so
     * callers must trigger the refresh themselves after changing it.
     */
    public ArrayList<GameEntity> gameList = new ArrayList<>();

    @Override
    public int getItemCount() {
        // Unlike the home-page adapters, the row count follows the list, so an empty list shows no
        // rows.
        return gameList.size();
    }

    public ContextGameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same item_game layout.
        View view = StringUtils.inflate(parent, R.layout.item_game, parent, false);
        return new ContextGameViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates ContextGameViewHolder
        // instances.
        ContextGameAdapter.ContextGameViewHolder viewHolder = (ContextGameAdapter.ContextGameViewHolder) holder;
        try {
            // Alternates the discount colour by position. Even positions such as 0, 2 and 4 get
            // normal_red, and odd ones such as 3 (3 % 2 == 1) get normal_red_2. The colour is set
            // on every bind because holders are reused across positions.
            if (position % 2 == 0) {
                viewHolder.discount.setTextColor(ZhiZunApplication.instance.getResources().getColor(R.color.normal_red));
            } else {
                viewHolder.discount.setTextColor(ZhiZunApplication.instance.getResources().getColor(R.color.normal_red_2));
            }
            // A flag counts as set when it is nonzero, so a value of 2 shows its tag just as 1
            // does.
            int isActivity = gameList.get(position).isActivity;
            int isDistrict = gameList.get(position).isDistrict;
            int isGift = gameList.get(position).isGift;
            int isCoupon = gameList.get(position).isCoupon;

            // When all four flags are zero, the whole tag row is collapsed with GONE and gives up
            // its space. The individual tags are not touched in that case because their hidden
            // parent hides them.
            if (isActivity == 0 && isDistrict == 0 && isGift == 0 && isCoupon == 0) {
                viewHolder.tagLayout.setVisibility(View.GONE);
            } else {
                // Each tag is set in both directions because a reused holder may still show tags
                // left over from an earlier game.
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

            // first carries the discount as text, so "8.5" becomes the label "8.5折".
            String discountText = gameList.get(position).first;
            String discountLabel = discountText + "折";
            // Only the exact string "10" hides the label; "10.0" or " 10" would still show.
            // INVISIBLE keeps the label's space so rows stay aligned. If first is null, equals
            // throws and the catch logs it. The icon, name, texts and click listener are then left
            // unbound for this row, because they come after this step.
            if (discountText.equals("10")) {
                viewHolder.discount.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discount.setVisibility(View.VISIBLE);
                viewHolder.discount.setText(discountLabel);
            }

            // Loads the icon through AppUtils with the adapter's context rather than the
            // application instance.
            AppUtils.loadRoundImage(viewHolder.icon, gameList.get(position).icon, context);
            viewHolder.name.setText(gameList.get(position).name);
            viewHolder.recommend.setText(gameList.get(position).recommend);
            viewHolder.typeName.setText(gameList.get(position).gameTypeName);
            // A new listener is created on each bind with the current position. It looks the game
            // up again in gameList only when clicked.
            viewHolder.itemLayout.setOnClickListener(new ContextGameClickListener(ContextGameAdapter.this, position));
        } catch (Exception e) {
            // Catches any binding error so one malformed entity does not stop the list from
            // drawing. The affected row may keep values from the game it showed before.
            e.printStackTrace();
        }

    }

    /**
     * Caches the row's child views, found once per inflated row, so binding does not search the
     * view tree on every scroll.
     */
    public final class ContextGameViewHolder extends RecyclerView.ViewHolder {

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


        public ContextGameViewHolder(View itemView) {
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
            // Loads the font from assets once for each new holder and applies it to the discount
            // label only.
            Typeface typeface = Typeface.createFromAsset(ZhiZunApplication.instance.getAssets(), "fonts/OPlusSans3-Medium.ttf");
            discount.setTypeface(typeface);
        }
    }
}
