/*
 * Shows an About screen with three rows, and each row opens a web article page for one article
 * fetched by id. onCreate attaches one click listener to the back button and the three rows, then
 * starts three independent anonymous detail requests for ids 47, 48 and 49. Each successful
 * response is stored in the field that matches its id. A row tapped before its article has arrived
 * does nothing, because the click handler checks that field for null. A failed request shows the
 * server message as a toast and leaves its field null.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.ToastUtil;

public class AboutActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public RelativeLayout articleOneLayout;
    public RelativeLayout articleTwoLayout;
    public RelativeLayout articleThreeLayout;

    public ArticleEntity articleOne;
    public ArticleEntity articleTwo;
    public ArticleEntity articleThree;

    /**
     * Each row passes its own loaded article to ArticleWebActivity under the extra key
     * "articleEntity"; the three cases differ only in which field they read.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_button:
                    finish();
                    break;
                case R.id.article_one_layout:
                    if (articleOne != null) {
                        Intent intent = new Intent(AboutActivity.this, ArticleWebActivity.class);
                        intent.putExtra("articleEntity", articleOne);
                        startActivity(intent);
                    }
                    break;
                case R.id.article_two_layout:
                    if (articleTwo != null) {
                        Intent intent = new Intent(AboutActivity.this, ArticleWebActivity.class);
                        intent.putExtra("articleEntity", articleTwo);
                        startActivity(intent);
                    }
                    break;
                case R.id.article_three_layout:
                    if (articleThree != null) {
                        Intent intent = new Intent(AboutActivity.this, ArticleWebActivity.class);
                        intent.putExtra("articleEntity", articleThree);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * A new request object is built on each call, so the three loads in onCreate share no request
     * state. The final id lets the callback choose the target field: an id other than 47, 48 or 49
     * is fetched but its result is not stored.
     */
    public final void loadArticle(final int articleId) {
        final DetailRequest request = new DetailRequest(4);

        request.addParam("id", "" + articleId);
        request.sendWithoutLogin(new RequestCallback() {
            @Override
            public void onSuccess() {
                // Id 47 fills the first row's article, 48 the second and 49 the third; each field
                // receives the response data cast to ArticleEntity.
                switch (articleId) {
                    case 47:
                        articleOne = new ArticleEntity();
                        articleOne = (ArticleEntity) request.data;
                        articleOne.toString();
                        break;
                    case 48:
                        articleTwo = new ArticleEntity();
                        articleTwo = (ArticleEntity) request.data;
                        articleTwo.toString();
                        break;
                    case 49:
                        articleThree = new ArticleEntity();
                        articleThree = (ArticleEntity) request.data;
                        articleThree.toString();
                        break;
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                // The field for this id stays null, so its row keeps ignoring taps.
                ToastUtil.showToast(AboutActivity.this, apiError.message + "", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_about);

        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        articleOneLayout = findViewById(R.id.article_one_layout);
        TextView articleOneView = findViewById(R.id.article_one_view);
        articleTwoLayout = findViewById(R.id.article_two_layout);
        TextView articleTwoView = findViewById(R.id.article_two_view);
        articleThreeLayout = findViewById(R.id.article_three_layout);
        TextView articleThreeView = findViewById(R.id.article_three_view);

        titleView.setText("关于我们");

        backButton.setOnClickListener(clickListener);
        articleOneLayout.setOnClickListener(clickListener);
        articleTwoLayout.setOnClickListener(clickListener);
        articleThreeLayout.setOnClickListener(clickListener);
        // The three requests are sent back to back without waiting on each other and may complete
        // in any order, which is why results are routed by id rather than by call order.
        loadArticle(47);
        loadArticle(48);
        loadArticle(49);
    }
}
