/*
 * Shows the manual-pay screen's rule in a PayRuleDialog once the detail request succeeds, using
 * the request's data as the dialog's rule; a failure shows the server's message.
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
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;

public final class ArtificialPayRuleDialogCallback implements RequestCallback {
    private final ArtificialPayActivity activity;
    private final DetailRequest request;

    public ArtificialPayRuleDialogCallback(ArtificialPayActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        PlatformPayRuleEntity rule = new PlatformPayRuleEntity();
        // There is no try/catch here, so data of another type throws ClassCastException out of
        // onSuccess instead of being printed.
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
