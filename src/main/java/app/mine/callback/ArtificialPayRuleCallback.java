package app.mine.callback;

import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;
import app.api.DetailRequest;
import app.request.ApiError;
import app.request.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;

/**
 * Fills the manual-pay rule section from the rule detail returned by the request.
 */
public final class ArtificialPayRuleCallback implements RequestCallback {
    private final ArtificialPayActivity activity;
    private final DetailRequest request;

    public ArtificialPayRuleCallback(ArtificialPayActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            activity.platformPayRule = new PlatformPayRuleEntity();
            // The cast result replaces the entity created just above. A null or wrong-typed result
            // throws and is caught, so the views stay unchanged.
            activity.platformPayRule = (PlatformPayRuleEntity) request.data;
            activity.platformNameText.setText(activity.platformPayRule.platformName);
            activity.platformLabelText.setText(activity.platformPayRule.platformName);
            activity.ruleNameText.setText(activity.platformPayRule.name);
            activity.viewModeText.setText(activity.platformPayRule.viewMode);
            activity.receiveTimeText.setText(activity.platformPayRule.receiveTime);
            activity.couponNameText.setText(activity.platformPayRule.couponName);
            // couponName feeds three views: name, title and description.
            activity.couponTitleText.setText(activity.platformPayRule.couponName);
            activity.couponDescText.setText(activity.platformPayRule.couponName);
            activity.couponTermText.setText(activity.platformPayRule.couponTerm);
            // split and superposed are flags where only 1 means allowed. Any other value,
            // including 0, shows the "not allowed" text.
            if(activity.platformPayRule.split==1){
                activity.splitText.setText("可以拆分");
            }else {
                activity.splitText.setText("不可拆分");
            }
            if(activity.platformPayRule.superposed==1){
                activity.superposedText.setText("可以叠加");
            }else {
                activity.superposedText.setText("不可叠加");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiError error) {
        ToastUtil.show(activity, StringUtils.newBuilder("").append(error.message).toString(), 0);
    }
}
