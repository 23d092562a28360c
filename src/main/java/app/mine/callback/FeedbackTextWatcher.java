/*
 * Warns while the user types feedback: after each edit the text length is checked, and a toast
 * appears once it reaches 200 characters.
 */
package app.mine.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import app.util2.ToastUtil;

import com.belvitec.zhizun.view.activity.mine.FeedBackActivity;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedBackActivity activity;

    public FeedbackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String feedBackInfo = s.toString();

        if (!TextUtils.isEmpty(feedBackInfo)) {
            // The text is not cut; every edit that leaves 200 or more characters, such as typing
            // the 201st, shows the toast again.
            if (feedBackInfo.length() >= 200) {
                ToastUtil.showToast(activity, "您输入的内容超过200字了", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
