/*
 * Opens a PayRuleDialog for the auto-pay screen with the rule carried in the detail request's
 * data; on failure it shows the server's message.
 */
package app.mine.callback;

import android.widget.Toast;

import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.ui.PayRuleDialog;
import app.util.StringUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.mine.AutoPayActivity;

public final class AutoPayRuleDialogCallback implements RequestCallback {
    private final AutoPayActivity activity;
    private final DetailRequest request;

    public AutoPayRuleDialogCallback(AutoPayActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        PlatformPayRuleEntity rule = new PlatformPayRuleEntity();
        // Without a try/catch, data that is not a PlatformPayRuleEntity throws ClassCastException
        // from onSuccess rather than being printed.
        rule = (PlatformPayRuleEntity) request.data;
        PayRuleDialog payRuleDialog = new PayRuleDialog(activity);
        payRuleDialog.rule = rule;
        payRuleDialog.show();
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
