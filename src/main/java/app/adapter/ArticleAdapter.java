/*
 * Shows a list of ArticleEntity items in a RecyclerView, one row per entry of the public articles
 * list. onCreateViewHolder inflates the adapter_game_detail_active_item layout and
 * ArticleViewHolder looks up its five views once. onBindViewHolder then fills them from the
 * article at that position and attaches an ArticleClickListener that opens the article. Callers
 * fill articles directly and must notify the adapter themselves, since no method here does.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;

import java.util.ArrayList;

import app.util.StringUtils;
import app.util2.AppUtils;

public final class ArticleAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by position in getItemCount and onBindViewHolder; because it is public and
     * changed from outside, the list only redraws after a notify call.
     */
    public ArrayList<ArticleEntity> articles = new ArrayList();

    public Context context;

    /**
     * The activity is kept as the Context used for image loading and, through
     * ArticleClickListener, for starting the article page.
     */
    public ArticleAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    public final int getItemCount() {
        return this.articles.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArticleAdapter.ArticleViewHolder holder = (ArticleAdapter.ArticleViewHolder) viewHolder;
        ArticleEntity articleEntity = this.articles.get(position);
        // A null or empty startAt shows "永久有效" (permanently valid) instead of a date; every bind
        // sets the text, so a recycled holder never keeps an old date.
        if (TextUtils.isEmpty(articleEntity.startAt)) {
            holder.dateView.setText("永久有效");
        } else {
            holder.dateView.setText(articleEntity.startAt);
        }
        AppUtils.loadRoundImage(holder.cover, articleEntity.pic, this.context);
        holder.titleView.setText(articleEntity.title);
        holder.recommendView.setText(articleEntity.recommend);
        // A fresh listener per bind captures this row's article, so a recycled holder opens the
        // article it now shows.
        holder.container.setOnClickListener(new ArticleClickListener(this, articleEntity));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View selfView = StringUtils.inflate(parent, R.layout.adapter_game_detail_active_item, parent, false);
        return new ArticleAdapter.ArticleViewHolder(selfView);
    }

    public final class ArticleViewHolder
            extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView cover;
        public TextView dateView;
        public TextView recommendView;

        public TextView titleView;

        public ArticleViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.game_detail_active_ll_root);
            this.cover = view.findViewById(R.id.game_detail_active_iv_cover);
            this.titleView = view.findViewById(R.id.game_detail_active_tv_title);
            this.recommendView = view.findViewById(R.id.game_detail_active_tv_recommend);
            this.dateView = view.findViewById(R.id.game_detail_active_tv_time);
        }
    }
}
