/*
 * First step of password recovery: it collects a phone number and an SMS code, requests the code,
 * and hands both on to ResetPwdFragment. Tapping the send control validates the phone and calls
 * sendVerifyCode. That method starts a 60-second CodeTimer and sends the SMS request with
 * SmsCodeCallback, while canSend blocks a second send during the countdown. Tapping next validates
 * phone and code, stores phone, code and codeId on the hosting ForgetPwdActivity, hides the
 * keyboard and adds ResetPwdFragment over the container. The host activity must be a
 * ForgetPwdActivity, because it is cast without a check.
 */
package app.mine2;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.ForgetPwdActivity;

import app.api.MiscListRequest;
import app.base.BaseFragment;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.ToastUtil;

public class ForgetPwdPhoneFragment extends BaseFragment {

    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeView;
    public TextView nextView;

    /**
     * True while a code may be requested; sendVerifyCode sets it false and CodeTimer.onFinish sets
     * it back to true.
     */
    public boolean canSend = true;
    public CodeTimer countdownTimer;

    /**
     * Copied onto ForgetPwdActivity when next is tapped, and later sent by ResetPwdFragment as
     * codeId.
     */
    public String codeId;

    /**
     * Countdown of 60000 ms in 1000 ms ticks that locks the send control and shows the seconds
     * left.
     */
    public final class CodeTimer extends CountDownTimer {

        public CodeTimer() {
            super(60000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            canSend = false;
            sendCodeView.setClickable(false);
            // Integer division drops the remainder: 59400 ms left shows 59.
            String countdownText = millisUntilFinished / 1000 + "秒重新获取";
            sendCodeView.setText(countdownText);
        }

        @Override
        public void onFinish() {
            canSend = true;
            sendCodeView.setText("发送验证码");
            // After the countdown the send control gets this listener in place of clickListener;
            // setOnClickListener also makes the view clickable again after onTick disabled it.
            sendCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = StringUtils.getText(phoneInput);
                    if ("".equals(phone)) {
                        ToastUtil.showToast(getActivity(), "请输入手机号！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtil.showToast(getActivity(), "手机号码格式不正确！",
                                Toast.LENGTH_SHORT);
                        return;
                    }

                    sendVerifyCode(ForgetPwdPhoneFragment.this);
                    countdownTimer.start();
                }
            });
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                // Checks run in order: empty phone, phone format via AppUtils.isPhoneNumber, then
                // empty code; the first failure shows a toast and stops.
                case R.id.fp_next:
                    String phone = StringUtils.getText(phoneInput);
                    String code = StringUtils.getText(codeInput);
                    if ("".equals(phone)) {
                        ToastUtil.showToast(getActivity(), "请输入手机号！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtil.showToast(getActivity(), "手机号码格式不正确！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if ("".equals(code)) {
                        ToastUtil.showToast(getActivity(), "请输入验证码！",
                                Toast.LENGTH_SHORT);
                        return;
                    }

                    // ResetPwdFragment reads these three values from the activity, so they are set
                    // before the transaction.
                    ForgetPwdActivity activity = (ForgetPwdActivity) getActivity();
                    activity.phone = phone;
                    activity.code = code;
                    activity.codeId = codeId;

                    InputMethodManager imm = (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the soft keyboard through the decor view's window token before the
                        // reset screen appears.
                        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    androidx.fragment.app.FragmentManager manager = activity.fragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // add rather than replace leaves this fragment in place beneath
                    // ResetPwdFragment.
                    transaction.add(R.id.container, new ResetPwdFragment());
                    transaction.commit();
                    break;
                case R.id.fp_send_code:
                    phone = StringUtils.getText(phoneInput);
                    if ("".equals(phone)) {
                        ToastUtil.showToast(getActivity(), "请输入手机号！",
                                Toast.LENGTH_SHORT);
                        return;
                    } else if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtil.showToast(getActivity(), "手机号码格式不正确！",
                                Toast.LENGTH_SHORT);
                        return;
                    }
                    // Repeated taps are filtered by the canSend guard inside sendVerifyCode, not
                    // here.
                    sendVerifyCode(ForgetPwdPhoneFragment.this);
                    break;
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_forget_pwd_phone, container, false);

        phoneInput = rootView.findViewById(R.id.fp_user_phone);
        codeInput = rootView.findViewById(R.id.fp_user_code);

        sendCodeView = rootView.findViewById(R.id.fp_send_code);
        nextView = rootView.findViewById(R.id.fp_next);

        phoneInput.requestFocus();

        sendCodeView.setOnClickListener(clickListener);
        nextView.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the countdown so no tick updates views after the fragment pauses; the timer
        // stays null until a code has been requested.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    /**
     * Static helper that takes the fragment explicitly; the countdown starts before the request
     * goes out, so the 60-second lock applies whatever the SMS response.
     */
    public static void sendVerifyCode(final ForgetPwdPhoneFragment fragment) {
        if (!fragment.canSend) return;
        // fragment.new is required because CodeTimer is an inner class bound to that fragment's
        // views and flags.
        fragment.countdownTimer = fragment.new CodeTimer();
        fragment.countdownTimer.start();
        fragment.canSend = false;

        String phone = StringUtils.getText(fragment.phoneInput);
        MiscListRequest request = new MiscListRequest(17);
        request.addParam("phone", phone);
        request.addParam("type", "2");
        request.send(new SmsCodeCallback(fragment, request));
    }
}
