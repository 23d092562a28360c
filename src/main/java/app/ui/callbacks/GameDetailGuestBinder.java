/*
 * Binds a successful DetailRequest's GameDetailEntity onto GameDetailActivity, with the same steps
 * as GameDetailBinder. It saves the name in gameName, loads the rounded icon, and sets the name,
 * discount badge, game type, server line and same-name label. The whole binding sits in one try
 * block, so an exception stops it and leaves the later views untouched. On failure the error
 * message is toasted.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.model.GameDetailEntity;
import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.ToastUtil;

public final class GameDetailGuestBinder implements RequestCallback {

    public final GameDetailActivity activity;
    public final DetailRequest request;

    public GameDetailGuestBinder(GameDetailActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            GameDetailEntity gameDetail = (GameDetailEntity) this.request.data;
            this.activity.gameName = gameDetail.name;
            gameDetail.toString();
            AppUtils.loadRoundImage(this.activity.gameIcon, gameDetail.icon, this.activity);
            this.activity.gameNameText.setText(gameDetail.name);
            //折扣为10折时不显示
            if (gameDetail.first.equals("10")) {
                this.activity.discountText.setVisibility(View.GONE);
            } else {
                // For example, "9" becomes "9折", while "10" takes the hidden branch above.
                final String text = gameDetail.first + "折";
                this.activity.discountText.setVisibility(View.VISIBLE);
                this.activity.discountText.setText(text);
            }
            this.activity.gameTypeText.setText(gameDetail.gameTypeName);
            // The new-server text needs isDistrict equal to 1 and a non-empty todayDistrict; any
            // other combination gets the disabled fallback.
            if (gameDetail.isDistrict == 1 && !TextUtils.isEmpty(gameDetail.todayDistrict)) {
                final String text = "新服:" + gameDetail.todayDistrict;
                this.activity.serverText.setText(text);
                // Enabled state marks whether a real server name is displayed.
                this.activity.serverText.setEnabled(true);
            } else {
                this.activity.serverText.setText("动态开服");
                this.activity.serverText.setEnabled(false);
            }
            // Null and empty beforeName both hide the label, because TextUtils.isEmpty covers
            // both.
            if (!TextUtils.isEmpty(gameDetail.beforeName)) {
                this.activity.beforeNameText.setVisibility(View.VISIBLE);
                this.activity.beforeNameText.setText("同名游戏：" + gameDetail.beforeName);
            } else {
                this.activity.beforeNameText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // Concatenation with "" keeps a null message from throwing and shows "null" instead.
        ToastUtil.showToast(this.activity, error.message + "", Toast.LENGTH_SHORT);
    }
}
