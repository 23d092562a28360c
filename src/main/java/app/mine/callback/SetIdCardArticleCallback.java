/*
 * Opens the article returned by a detail request from the ID-card screen in ArticleWebActivity,
 * after storing it in the activity's articleEntity field; a failure shows the server's message.
 */
package app.mine.callback;

import android.content.Intent;
import android.widget.Toast;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;
import com.belvitec.zhizun.view.activity.mine.SetIdCardActivity;

public final class SetIdCardArticleCallback implements RequestCallback {
    private final SetIdCardActivity activity;
    private final DetailRequest request;

    public SetIdCardArticleCallback(SetIdCardActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            activity.articleEntity = new ArticleEntity();
            // The new ArticleEntity above is overwritten here. If request.data is null the cast
            // yields null, and the check below opens nothing.
            activity.articleEntity = (ArticleEntity) request.data;
            if (activity.articleEntity != null) {
                Intent intent = new Intent(activity, ArticleWebActivity.class);
                // Any screen that reads this extra must use the key "articleEntity".
                intent.putExtra("articleEntity", activity.articleEntity);
                activity.startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
