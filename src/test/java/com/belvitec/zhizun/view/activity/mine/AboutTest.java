/*
 * Opens the about screen, waits for its three articles from the test backend, and follows each row
 * to the article page, checking its title, the address it loads and its mixed content mode.
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.Jobs;

/** J43: about us opens the three articles in the article page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    @Test
    public void aboutOpensTheThreeArticles() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", about.titleView.getText().toString());
        // The rows are clicked only once all three articles have loaded.
        Jobs.await("articles", () -> about.articleOne != null && about.articleTwo != null && about.articleThree != null);
        int[] rows = {R.id.article_one_layout, R.id.article_two_layout, R.id.article_three_layout};
        String[] titles = {"用户协议", "隐私政策", "关于我们"};
        for (int i = 0; i < 3; i++) {
            Jobs.click(about, rows[i]);
            Intent open = shadowOf(about).getNextStartedActivity();
            // Each started intent is built into a running article page so its title and web view
            // can be read.
            ArticleWebActivity page = Robolectric.buildActivity(ArticleWebActivity.class, open).setup().get();
            assertEquals(titles[i], page.titleView.getText().toString());
            // The articles have ids 47, 48 and 49 in row order, and each page loads its id under
            // the backend's /page/article path.
            assertEquals(Jobs.backend().baseUrl() + "/page/article/" + (47 + i), shadowOf(page.webView).getLastLoadedUrl());
            // an https article may show http images but runs no http scripts
            assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.webView.getSettings().getMixedContentMode());
        }
    }
}
