/*
 * Fills GameDetailActivity's header views from the GameDetailEntity that a DetailRequest holds
 * once it succeeds. It sets the icon, name, discount badge, game type, server line and same-name
 * label, and also saves the name in the activity's gameName. Steps run in order inside one try
 * block, so an exception part way through leaves the remaining views as they were. On failure it
 * only toasts the error message.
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

public final class GameDetailBinder implements RequestCallback {

    public final GameDetailActivity activity;
    public final DetailRequest request;

    public GameDetailBinder(GameDetailActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        try {
            final GameDetailEntity gameDetail = (GameDetailEntity) this.request.data;
            this.activity.gameName = gameDetail.name;
            gameDetail.toString();
            AppUtils.loadRoundImage(this.activity.gameIcon, gameDetail.icon, this.activity);
            this.activity.gameNameText.setText(gameDetail.name);
            //折扣为10折时不显示
            if (gameDetail.first.equals("10")) {
                this.activity.discountText.setVisibility(View.GONE);
            } else {
                // For example, a first value of "8.5" is shown as "8.5折".
                final String text = gameDetail.first + "折";
                this.activity.discountText.setVisibility(View.VISIBLE);
                this.activity.discountText.setText(text);
            }
            this.activity.gameTypeText.setText(gameDetail.gameTypeName);
            // Both checks are needed: isDistrict 1 with an empty todayDistrict still falls back to
            // the fixed "动态开服" text.
            if (gameDetail.isDistrict == 1 && !TextUtils.isEmpty(gameDetail.todayDistrict)) {
                final String text = "新服:" + gameDetail.todayDistrict;
                this.activity.serverText.setText(text);
                // The server view is enabled only when a concrete new-server name is shown, and
                // disabled for the fixed fallback text.
                this.activity.serverText.setEnabled(true);
            } else {
                this.activity.serverText.setText("动态开服");
                this.activity.serverText.setEnabled(false);
            }
            // TextUtils.isEmpty treats null and "" alike, so both hide the same-name label.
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
        // A null message is shown as "null" because of the concatenation with "".
        ToastUtil.showToast(this.activity, error.message + "", Toast.LENGTH_SHORT);
    }
}
