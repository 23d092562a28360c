package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

/**
 * Opens an article's web page from a row of the article list.
 */
public final class ArticleItemClickListener implements View.OnClickListener {
    public final ArticleEntity article;

    public final GameNewsAdapter adapter;

    public ArticleItemClickListener(GameNewsAdapter articleListAdapter, ArticleEntity articleEntity) {
        this.adapter = articleListAdapter;
        this.article = articleEntity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ArticleWebActivity.class);
        // The same extra key that ArticleClickListener uses.
        intent.putExtra("articleEntity", this.article);
        this.adapter.context.startActivity(intent);
    }
}
