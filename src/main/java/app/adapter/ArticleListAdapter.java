/*
 * RecyclerView adapter that shows ArticleEntity rows with a rounded picture, title, recommendation
 * and date line, and makes the whole row open the article. onCreateViewHolder builds an
 * ArticleListViewHolder, which looks up its views once. onBindViewHolder fills those views from
 * the entity at that position and attaches an ArticleListClickListener, which reads this adapter's
 * context to start the page. The list is a plain public field, so RecyclerView only shows changes
 * after the owner notifies the adapter.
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

/**
 * Same binding as GameNewsAdapter, but uses the item_article_list layout and its unprefixed view
 * ids.
 */
public final class ArticleListAdapter extends RecyclerView.Adapter {
    /**
     * Used both to load pictures and, through the click listener, to start activities; the
     * constructor only accepts a FragmentActivity.
     */
    public Context context;
    public ArrayList<ArticleEntity> articles = new ArrayList<>();

    public ArticleListAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleListViewHolder articleListViewHolder = (ArticleListViewHolder) holder;
        ArticleEntity article = articles.get(position);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed label instead
        // of a date.
        if (TextUtils.isEmpty(article.startAt)) {
            articleListViewHolder.dateView.setText("永久有效");
        } else {
            articleListViewHolder.dateView.setText(article.startAt);
        }
        AppUtils.loadRoundImage(articleListViewHolder.picView, article.pic, context);
        articleListViewHolder.titleView.setText(article.title);
        articleListViewHolder.recommendView.setText(article.recommend);
        // A fresh listener on every bind replaces the one a recycled row held, so a tap opens the
        // article the row currently shows.
        articleListViewHolder.container.setOnClickListener(new ArticleListClickListener(ArticleListAdapter.this, article));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_article_list, parent, false);
        return new ArticleListViewHolder(view);
    }

    public final class ArticleListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView picView;
        public TextView titleView;
        public TextView dateView;
        public TextView recommendView;

        public ArticleListViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            picView = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_title);
            recommendView = itemView.findViewById(R.id.tv_recommend);
            dateView = itemView.findViewById(R.id.tv_time);
        }
    }
}
