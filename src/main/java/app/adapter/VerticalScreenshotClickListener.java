/*
 * Opens ScreenshotsActivity from a portrait screenshot with the same extras as
 * HorizontalScreenshotClickListener: the bound position under "position" and the adapter's
 * screenshotUrls under "screenshot".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.view.activity.common.ScreenshotsActivity;

public final class VerticalScreenshotClickListener implements View.OnClickListener {
    public final ScreenshotAdapter adapter;

    public final int position;

    public VerticalScreenshotClickListener(ScreenshotAdapter screenshotAdapter, int position) {
        this.adapter = screenshotAdapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ScreenshotsActivity.class);
        intent.putExtra("position", this.position);
        // The URL list is read from the adapter when the click happens, not when the row was
        // bound.
        intent.putExtra("screenshot", this.adapter.screenshotUrls);
        this.adapter.context.startActivity(intent);
    }
}
