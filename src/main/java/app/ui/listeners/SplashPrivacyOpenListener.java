/*
 * Opens the policy article held by the splash screen in ArticleWebActivity, passed as the
 * articleEntity extra; a tap does nothing while policyArticle is null.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.base.SplashActivity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

public final class SplashPrivacyOpenListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashPrivacyOpenListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.policyArticle != null) {
            Intent intent = new Intent(this.activity, ArticleWebActivity.class);
            intent.putExtra("articleEntity", this.activity.policyArticle);
            this.activity.startActivity(intent);
        }
    }
}
