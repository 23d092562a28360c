/*
 * Shows a game's screenshots in a RecyclerView; each row holds one landscape and one portrait
 * ImageView, and each bind shows one of them. screenshotEntities drives what each row draws.
 * screenshotUrls sets the item count and is the list both click listeners hand to
 * ScreenshotsActivity, together with the tapped position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameScreenEntity;

import java.util.ArrayList;

import app.util.StringUtils;
import app.util2.AppUtils;

public final class ScreenshotAdapter extends RecyclerView.Adapter {
    public Context context;

    public ArrayList<GameScreenEntity> screenshotEntities = new ArrayList();

    public ArrayList<String> screenshotUrls = new ArrayList();

    public ScreenshotAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    public final int getItemCount() {
        // onBindViewHolder reads screenshotEntities at every position below this count, so that
        // list must be at least as long as screenshotUrls.
        return this.screenshotUrls.size();
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ScreenshotViewHolder screenshotViewHolder = (ScreenshotViewHolder) viewHolder;
        final GameScreenEntity screenshotEntity = this.screenshotEntities.get(position);
        // mIsVertical 0 shows the landscape image and 1 shows the portrait one, hiding the other;
        // any other value changes no visibility and loads no image.
        switch (screenshotEntity.mIsVertical) {
            case 0:
                screenshotViewHolder.horizontalImage.setVisibility(View.VISIBLE);
                screenshotViewHolder.verticalImage.setVisibility(View.GONE);
                AppUtils.loadRoundImage(screenshotViewHolder.horizontalImage, screenshotEntity.url, this.context);
                break;
            case 1:
                screenshotViewHolder.verticalImage.setVisibility(View.VISIBLE);
                screenshotViewHolder.horizontalImage.setVisibility(View.GONE);
                AppUtils.loadRoundImage(screenshotViewHolder.verticalImage, screenshotEntity.url, this.context);
                break;
        }
        // Both images get a listener with this position, since either may be the visible one for
        // this row; the hidden one is GONE and takes no taps.
        screenshotViewHolder.verticalImage.setOnClickListener(new VerticalScreenshotClickListener(this, position));
        screenshotViewHolder.horizontalImage.setOnClickListener(new HorizontalScreenshotClickListener(this, position));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.adapter_game_detail_screen_item, parent, false);
        return new ScreenshotViewHolder(view);
    }

    public final class ScreenshotViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView horizontalImage;

        public ImageView verticalImage;

        public ScreenshotViewHolder(View view) {
            super(view);
            this.verticalImage = view.findViewById(R.id.adapter_game_detail_iv_screenshot);
            this.horizontalImage = view.findViewById(R.id.adapter_game_detail_iv_screenshot_land);
        }
    }
}
