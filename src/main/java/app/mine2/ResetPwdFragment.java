/*
 * Second step of password recovery: it takes a new password twice, validates it and submits it
 * along with the phone, SMS code and codeId that ForgetPwdPhoneFragment left on the hosting
 * ForgetPwdActivity. One click listener serves the two eye icons and the submit button. Each eye
 * icon toggles its field between plain and masked text. Submit checks run in order and stop at the
 * first failure with a toast; otherwise a UserActionRequest is sent, and a successful reply closes
 * the whole activity. The host must be a ForgetPwdActivity whose phone, code and codeId were
 * already set.
 */
package app.mine2;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.ForgetPwdActivity;

import app.api.UserActionRequest;
import app.base.BaseFragment;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.ToastUtil;

public class ResetPwdFragment extends BaseFragment {

    public EditText passwordInput;
    public ImageView passwordToggle;
    public EditText confirmInput;
    public ImageView confirmToggle;
    public TextView submitView;

    /**
     * Each flag tracks whether its field currently shows plain text; both start false, meaning
     * masked.
     */
    public boolean passwordVisible = false;
    public boolean confirmVisible = false;

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            String password, confirm;
            switch (v.getId()) {
                case R.id.rp_password_status:
                    // Flips between the open-eye icon with a visible-password input type and the
                    // closed-eye icon with masked text, then records the new state.
                    if (!passwordVisible) {
                        passwordToggle.setImageResource(R.mipmap.ic_eye_open);
                        passwordInput.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passwordVisible = true;
                    } else {
                        passwordToggle.setImageResource(R.mipmap.ic_eye_close);
                        passwordInput.setInputType(
                                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordVisible = false;
                    }
                    break;

                case R.id.rp_confirm_status:
                    if (!confirmVisible) {
                        confirmToggle.setImageResource(R.mipmap.ic_eye_open);
                        confirmInput.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        confirmVisible = true;
                    } else {
                        confirmToggle.setImageResource(R.mipmap.ic_eye_close);
                        confirmInput.setInputType(
                                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        confirmVisible = false;
                    }
                    break;

                case R.id.rp_submit:
                    // Declared final so the anonymous response callback below can finish this
                    // activity.
                    final ForgetPwdActivity activity = (ForgetPwdActivity) getActivity();

                    password = StringUtils.getText(passwordInput);
                    confirm = StringUtils.getText(confirmInput);
                    // Order: empty password, empty confirmation, mismatch, then format; for
                    // example "abc12" typed twice passes the first three checks but fails the
                    // format check.
                    if ("".equals(password)) {
                        ToastUtil.showToast(getActivity(), "请输入密码！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if ("".equals(confirm)) {
                        ToastUtil.showToast(getActivity(), "请输入重复密码！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if (!password.equals(confirm)) {
                        ToastUtil.showToast(getActivity(), "两次密码不一致！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if (!password.matches("^[a-zA-Z0-9_]{6,15}$")) {
                        ToastUtil.showToast(getActivity(), "密码格式不正确！",
                                Toast.LENGTH_SHORT);
                        return;
                    }

                    UserActionRequest request = new UserActionRequest(2, 0);
                    request.addParam("phone", activity.phone);
                    // The password parameter carries the AppUtils.md5 result, not the typed text.
                    request.addParam("password", AppUtils.md5(password));
                    request.addParam("code", activity.code);
                    // phone, code and codeId come from ForgetPwdActivity, as
                    // ForgetPwdPhoneFragment stored them when next was tapped.
                    request.addParam("codeId", activity.codeId);
                    request.addParam("type", "2");
                    request.send(new RequestCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(getActivity(), "修改成功！",
                                    Toast.LENGTH_SHORT);
                            // Finishing the activity closes both recovery steps at once, since
                            // both fragments live in it.
                            activity.finish();
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            // The server message is shown and the form stays filled in for another
                            // attempt.
                            StringUtils.showMessage(
                                    StringUtils.newBuilder(""), error.message,
                                    getActivity(), Toast.LENGTH_SHORT
                            );
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_reset_pwd, container, false);

        passwordInput = rootView.findViewById(R.id.rp_user_password);
        passwordToggle = rootView.findViewById(R.id.rp_password_status);
        confirmInput = rootView.findViewById(R.id.rp_user_confirm);
        confirmToggle = rootView.findViewById(R.id.rp_confirm_status);
        submitView = rootView.findViewById(R.id.rp_submit);

        passwordInput.requestFocus();

        passwordToggle.setOnClickListener(clickListener);
        confirmToggle.setOnClickListener(clickListener);
        submitView.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
