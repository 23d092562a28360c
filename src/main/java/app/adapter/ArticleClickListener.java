/*
 * Opens ArticleWebActivity for one article when its row is clicked, passing the article as the
 * "articleEntity" extra; the adapter supplies the Context that starts the activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

public final class ArticleClickListener implements View.OnClickListener {
    public final ArticleEntity article;

    public final ArticleAdapter adapter;

    public ArticleClickListener(ArticleAdapter articleAdapter, ArticleEntity articleEntity) {
        this.adapter = articleAdapter;
        this.article = articleEntity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ArticleWebActivity.class);
        // This putExtra overload only accepts a Serializable or Parcelable value, so ArticleEntity
        // must be one of these.
        intent.putExtra("articleEntity", this.article);
        this.adapter.context.startActivity(intent);
    }
}
