/*
 * Fills the auto-pay screen's text views from the PlatformPayRuleEntity returned by a detail
 * request and keeps that entity in the activity's payRule field. Failure only shows the server's
 * message.
 */
package app.mine.callback;

import android.widget.Toast;

import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.mine.AutoPayActivity;
import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;

public final class AutoPayRuleCallback implements RequestCallback {
    private final AutoPayActivity activity;
    private final DetailRequest request;

    public AutoPayRuleCallback(AutoPayActivity activity, DetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        try {
            activity.payRule = new PlatformPayRuleEntity();
            // The entity made on the line above is discarded, so payRule ends up as request.data
            // cast to the rule type.
            activity.payRule = (PlatformPayRuleEntity) request.data;
            activity.hintTextView.setText(activity.payRule.platformName);
            activity.tipTextView.setText(activity.payRule.platformName);
            activity.contentTextView.setText(activity.payRule.name);
            activity.noticeTextView.setText(activity.payRule.viewMode);
            activity.descriptionTextView.setText(activity.payRule.receiveTime);
            // The same couponName goes into three views, just as platformName went into two.
            activity.detailTextView.setText(activity.payRule.couponName);
            activity.accountTextView.setText(activity.payRule.couponName);
            activity.valueTextView.setText(activity.payRule.couponName);
            activity.balanceTextView.setText(activity.payRule.couponTerm);
            // Only 1 selects the splittable text and anything else the not-splittable text;
            // superposed uses the same test for the stacking text.
            if(activity.payRule.split==1){
                activity.statusTextView.setText("可以拆分");
            }else {
                activity.statusTextView.setText("不可拆分");
            }
            if(activity.payRule.superposed==1){
                activity.ruleTextView.setText("可以叠加");
            }else {
                activity.ruleTextView.setText("不可叠加");
            }
        } catch (Exception e) {
            // If the cast or any setText throws, views set before that point keep their new text
            // and later ones keep their old text.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
