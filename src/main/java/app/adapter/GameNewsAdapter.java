/*
 * RecyclerView adapter for news rows built from ArticleEntity: each row shows a rounded picture,
 * title, recommendation and date, and tapping the row opens the article through
 * GameNewsClickListener. ArticleViewHolder resolves the item_-prefixed views of item_article once
 * per inflated row. onBindViewHolder refills those views for each position as rows are recycled.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.util.StringUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;

import java.util.ArrayList;

public final class GameNewsAdapter extends RecyclerView.Adapter {
    /**
     * Passed to AppUtils.loadRoundImage and handed to the click listener through this adapter; the
     * constructor only accepts a FragmentActivity.
     */
    public Context context;
    public ArrayList<ArticleEntity> articles = new ArrayList<>();

    public GameNewsAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        ArticleEntity article = articles.get(position);
        // A null or empty startAt shows the fixed label, so an article without a start date still
        // has a date line.
        if (TextUtils.isEmpty(article.startAt)) {
            articleViewHolder.dateView.setText("永久有效");
        } else {
            articleViewHolder.dateView.setText(article.startAt);
        }
        AppUtils.loadRoundImage(articleViewHolder.picView, article.pic, context);
        articleViewHolder.titleView.setText(article.title);
        articleViewHolder.recommendView.setText(article.recommend);
        // Each bind installs a new listener tied to this position's article, which overrides the
        // one left by an earlier use of the row.
        articleViewHolder.container.setOnClickListener(new GameNewsClickListener(GameNewsAdapter.this, article));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_article, parent, false);
        return new ArticleViewHolder(view);
    }

    public final class ArticleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public TextView dateView;
        public TextView recommendView;
        public ImageView picView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_ll_container);
            picView = itemView.findViewById(R.id.item_iv_pic);
            titleView = itemView.findViewById(R.id.item_tv_title);
            recommendView = itemView.findViewById(R.id.item_tv_recommend);
            dateView = itemView.findViewById(R.id.item_tv_time);
        }
    }
}
