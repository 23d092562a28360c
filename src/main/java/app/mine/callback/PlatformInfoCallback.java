/*
 * Callback that shows the platform pay rule in a dialog. On success the response data is cast to a
 * PlatformPayRuleEntity, set as the dialog's rule and shown. On failure the server message appears
 * as a short toast.
 */
package app.mine.callback;

import android.widget.Toast;

import app.api.DetailRequest;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.ui.PayRuleDialog;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.mine.AccountPayActivity;

public final class PlatformInfoCallback implements RequestCallback {

  public final AccountPayActivity activity;

  public final DetailRequest request;

  public PlatformInfoCallback(AccountPayActivity activity, DetailRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onSuccess() {
    new PlatformPayRuleEntity();
    // This path has no catch, so a response of another type throws ClassCastException to the
    // caller.
    PlatformPayRuleEntity entity = (PlatformPayRuleEntity) request.data;
    PayRuleDialog payRuleDialog = new PayRuleDialog(activity);
    payRuleDialog.rule = entity;
    payRuleDialog.show();
  }

  @Override
  public void onFailure(ApiError error) {
    StringBuilder message = StringUtils.newBuilder("").append(error.message);
    ToastUtil.showToast(activity, message.toString(), Toast.LENGTH_SHORT);
  }
}
