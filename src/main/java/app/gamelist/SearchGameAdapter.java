/*
 * Binds game entries to recycled rows of a RecyclerView. onCreateViewHolder inflates the row, and
 * the holder looks up its child views once. onBindViewHolder colors the discount by row parity,
 * then fills the tag strip, icon, texts and discount label for the game at that position. The
 * click listener receives this adapter and the row's position rather than the game.
 */
package app.gamelist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.ZhiZunApplication;
import com.belvitec.zhizun.model.GameEntity;

import java.util.ArrayList;

import app.util2.AppUtils;

/**
 * Search results and recommendations, one item_game row per game of gameList; a row opens the
 * game's detail page through SearchGameClickListener.
 */
public final class SearchGameAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Starts empty, so the list shows nothing until it is filled. Each bind reads it by index.
     */
    public ArrayList<GameEntity> gameList = new ArrayList<>();

    public SearchGameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchGameViewHolder viewHolder = (SearchGameViewHolder) holder;
        // Even positions get normal_red and odd ones normal_red_2. This is set before the try, so
        // it applies even when binding the game fails.
        if (position % 2 == 0) {
            viewHolder.discount.setTextColor(ZhiZunApplication.instance.getResources().getColor(R.color.normal_red));
        } else {
            viewHolder.discount.setTextColor(ZhiZunApplication.instance.getResources().getColor(R.color.normal_red_2));
        }
        // An exception while binding is caught and printed, and the row keeps whatever was set
        // before the throw.
        try {
            GameEntity game = gameList.get(position);
            // Non-zero means set. All four at zero hide the strip. Otherwise each tag gets an
            // explicit visibility, because a recycled holder may still show another game's tags.
            if (game.isActivity == 0 && game.isDistrict == 0 && game.isGift == 0 && game.isCoupon == 0) {
                viewHolder.tagLayout.setVisibility(View.GONE);
            } else {
                viewHolder.tagLayout.setVisibility(View.VISIBLE);
                if (game.isActivity != 0) {
                    viewHolder.activityTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.activityTag.setVisibility(View.GONE);
                }

                if (game.isDistrict != 0) {
                    viewHolder.districtTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.districtTag.setVisibility(View.GONE);
                }

                if (game.isGift != 0) {
                    viewHolder.giftTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.giftTag.setVisibility(View.GONE);
                }

                if (game.isCoupon != 0) {
                    viewHolder.couponTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.couponTag.setVisibility(View.GONE);
                }
            }

            AppUtils.loadRoundImage(viewHolder.icon, game.icon, context);
            viewHolder.name.setText(game.name);
            viewHolder.recommend.setText(game.recommend);
            viewHolder.typeName.setText(game.gameTypeName);
            //折扣为10折时不显示
            if (game.first.equals("10")) {
                // INVISIBLE keeps the label's space so the row does not shift. Other values such
                // as "3.5" show as "3.5折".
                viewHolder.discount.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.discount.setVisibility(View.VISIBLE);
                viewHolder.discount.setText(game.first + "折");
            }
            // A new listener replaces the old one on every bind, so a recycled row never keeps the
            // previous position.
            viewHolder.itemLayout.setOnClickListener(new SearchGameClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new SearchGameViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return gameList.size();
    }

    public final class SearchGameViewHolder extends RecyclerView.ViewHolder {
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

        public SearchGameViewHolder(View itemView) {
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
            // The discount label's font is created from the bundled asset once per holder, when
            // the holder is made.
            discount.setTypeface(Typeface.createFromAsset(ZhiZunApplication.instance.getAssets(), "fonts/OPlusSans3-Medium.ttf"));
        }
    }
}
