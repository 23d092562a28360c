/*
 * Handles the detail request that GameInfoFragment sends when a current user exists. The returned
 * entity's introduction fills the intro text, and its screenshot URLs become GameScreenEntity
 * items in the fragment's list, which the screenshot adapter then redraws. An error shows its
 * message as a short toast.
 */
package app.game.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ScreenshotAdapter;
import app.net.ApiError;
import app.api.DetailRequest;
import app.net.RequestCallback;
import app.util.StringUtils;

import com.belvitec.zhizun.model.GameDetailEntity;
import com.belvitec.zhizun.model.GameScreenEntity;

public final class GameDetailLoggedInCallback implements RequestCallback {
    public final GameInfoFragment fragment;
    public final DetailRequest request;

    public GameDetailLoggedInCallback(GameInfoFragment fragment, DetailRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            // A null data object, or one that is not a GameDetailEntity, throws and lands in the
            // catch below, so nothing on screen changes.
            GameDetailEntity gameDetailEntity = (GameDetailEntity) this.request.data;
            String tag = this.fragment.tag;
            gameDetailEntity.toString();
            this.fragment.introText.setText(gameDetailEntity.introduction);
            for (int i = 0; i < gameDetailEntity.screenshot.size(); i++) {
                GameScreenEntity gameScreenEntity = new GameScreenEntity();
                gameScreenEntity.url = (gameDetailEntity.screenshot.get(i));
                gameScreenEntity.type = 1;
                gameScreenEntity.mIsVertical = gameDetailEntity.isVertical;
                this.fragment.screenshotList.add(gameScreenEntity);
            }
            // The adapter receives both the raw URL list and the wrapped entity list, and
            // notifyDataSetChanged makes it redraw every row.
            ScreenshotAdapter screenshotAdapter = this.fragment.screenshotAdapter;
            screenshotAdapter.screenshotUrls = gameDetailEntity.screenshot;
            screenshotAdapter.screenshotEntities = this.fragment.screenshotList;
            screenshotAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = this.fragment.getActivity();
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
