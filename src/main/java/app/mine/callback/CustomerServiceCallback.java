/*
 * Fills the customer-service screen from the activity's detail request. On success the response
 * data is merged into the activity's params map, and nine entries are read from it. These load
 * three logo images and set six text views. A failure only toasts the message; the error code is
 * not checked here.
 */
package app.mine.callback;

import android.widget.Toast;

import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.ToastUtil;

import com.belvitec.zhizun.view.activity.mine.CustomerActivity;

import java.util.HashMap;

public final class CustomerServiceCallback implements RequestCallback {
    public final CustomerActivity activity;

    public CustomerServiceCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess() {
        try {
            // The raw cast assumes the data is a HashMap; any other type throws a
            // ClassCastException that the catch below swallows, leaving every view unchanged.
            activity.params.putAll((HashMap) activity.detailRequest.data);
            String qqPic = activity.params.get("qqPic");
            String wechatPic = activity.params.get("wechatPic");
            String phonePic = activity.params.get("phonePic");
            String qqTitle = activity.params.get("qqTitle");
            String wechatTitle = activity.params.get("wechatTitle");
            String phoneTitle = activity.params.get("phoneTitle");
            String qq = activity.params.get("qq");
            String wechat = activity.params.get("wechat");
            String phone = activity.params.get("phone");

            // If a later step throws, views updated before it keep their new values and the rest
            // stay as they were.
            AppUtils.loadImage(activity.qqLogoImage, qqPic, activity);
            AppUtils.loadImage(activity.wxLogoImage, wechatPic, activity);
            AppUtils.loadImage(activity.phoneLogoImage, phonePic, activity);
            activity.qqNameText.setText(qqTitle);
            activity.wxNameText.setText(wechatTitle);
            activity.phoneNameText.setText(phoneTitle);
            activity.qqText.setText(qq);
            activity.wxText.setText(wechat);
            activity.phoneText.setText(phone);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiError e) {
        ToastUtil.showToast(activity, "" + e.message, Toast.LENGTH_SHORT);
    }
}
