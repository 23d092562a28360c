/*
 * Starts ArticleWebActivity with the clicked article under the "articleEntity" extra, using the
 * Context held by GameNewsAdapter. One instance is built per row with that row's article, so each
 * click opens the article last bound to it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

/**
 * Opens an article's web page from a row of the news list.
 */
public final class GameNewsClickListener implements View.OnClickListener {
    public final ArticleEntity article;

    public final GameNewsAdapter adapter;

    public GameNewsClickListener(GameNewsAdapter newsAdapter, ArticleEntity articleEntity) {
        this.adapter = newsAdapter;
        this.article = articleEntity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ArticleWebActivity.class);
        intent.putExtra("articleEntity", this.article);
        this.adapter.context.startActivity(intent);
    }
}
