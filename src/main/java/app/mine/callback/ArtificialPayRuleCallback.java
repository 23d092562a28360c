/*
 * Fills the manual-pay screen's rule text views from the PlatformPayRuleEntity returned by a
 * detail request, and keeps that entity on the activity. A failure only shows the server's
 * message, with no handling of expired logins.
 */
package app.mine.callback;

import android.widget.Toast;

import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;
import app.api.DetailRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;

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
            // The object created on the line above is replaced at once, so the field ends up
            // holding request.data cast to the rule type.
            activity.platformPayRule = (PlatformPayRuleEntity) request.data;
            activity.hintOne.setText(activity.platformPayRule.platformName);
            activity.hintTwo.setText(activity.platformPayRule.platformName);
            activity.hintThree.setText(activity.platformPayRule.name);
            activity.hintEleven.setText(activity.platformPayRule.viewMode);
            activity.hintFour.setText(activity.platformPayRule.receiveTime);
            // couponName goes into three views, just as platformName went into two above.
            activity.hintFive.setText(activity.platformPayRule.couponName);
            activity.hintSix.setText(activity.platformPayRule.couponName);
            activity.hintSeven.setText(activity.platformPayRule.couponName);
            activity.hintEight.setText(activity.platformPayRule.couponTerm);
            // Only the value 1 shows the splittable text; 0 or any other number shows the
            // not-splittable text. superposed below follows the same test for stacking.
            if(activity.platformPayRule.split==1){
                activity.hintNine.setText("可以拆分");
            }else {
                activity.hintNine.setText("不可拆分");
            }
            if(activity.platformPayRule.superposed==1){
                activity.hintTen.setText("可以叠加");
            }else {
                activity.hintTen.setText("不可叠加");
            }
        } catch (Exception e) {
            // If the cast or any setText throws part way, the earlier views keep their new text
            // and the later ones stay unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ApiError error) {
        ToastUtil.showToast(activity, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
    }
}
