/*
 * Click handler for one article row: it opens ArticleWebActivity, passing the bound ArticleEntity
 * as the "articleEntity" extra, and starts it from the owning adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

public final class ArticleListClickListener implements View.OnClickListener {
    public final ArticleListAdapter adapter;
    public final ArticleEntity entity;

    public ArticleListClickListener(ArticleListAdapter adapter, ArticleEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ArticleWebActivity.class);
        // Intent extras only take storable types, so ArticleEntity has to be Parcelable or
        // Serializable for this overload to compile.
        intent.putExtra("articleEntity", this.entity);
        this.adapter.context.startActivity(intent);
    }
}
