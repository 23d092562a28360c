/*
 * A request callback that shows the first returned article as an announcement on the main screen
 * when the article-list request succeeds; failures are ignored.
 */
package app.ui.listeners;

import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.base.MainActivity;

import java.util.ArrayList;

import app.api.ArticleListRequest;
import app.net.ApiError;
import app.net.RequestCallback;

public final class AppAnnouncementCallback implements RequestCallback {
    public final MainActivity activity;
    public final ArticleListRequest request;

    public AppAnnouncementCallback(MainActivity mainActivity, ArticleListRequest articleListRequest) {
        this.activity = mainActivity;
        this.request = articleListRequest;
    }

    @Override
    public final void onSuccess() {
        try {
            ArrayList<ArticleEntity> articles = this.request.articles;
            if (articles.size() > 0) {
                ArticleEntity articleEntity = articles.get(0);
                MainActivity.showAnnouncement(this.activity, articleEntity.title, articleEntity.htmlUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError apiError) {
    }
}
