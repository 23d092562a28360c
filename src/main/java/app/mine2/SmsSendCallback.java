/*
 * Receives the reply to the registration SMS request. On success it stores the returned code id on
 * the fragment and shows a confirmation. On either outcome it starts a new SendCodeTimer on the
 * fragment so the send button counts down.
 */
package app.mine2;

import android.widget.Toast;

import app.api.MiscListRequest;
import app.util.StringUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.SmsCodeEntity;
import app.net.ApiError;
import app.net.RequestCallback;

public final class SmsSendCallback  implements RequestCallback {

	public final PhoneRegisterFragment fragment;
	public final MiscListRequest request;

	public SmsSendCallback(PhoneRegisterFragment fragment, MiscListRequest request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		// payload is cast to SmsCodeEntity, and its codeId is later sent with the register
		// request.
		SmsCodeEntity model = (SmsCodeEntity) request.payload;
		fragment.smsCodeId = model.codeId;
		ToastUtil.showToast(fragment.getActivity(), "验证码发送成功", Toast.LENGTH_SHORT);
		// 倒计时
		fragment.countDownTimer = fragment.new SendCodeTimer();
		fragment.countDownTimer.start();
		// The flag is set to true here, but the timer's ticks clear it again while the countdown
		// runs.
		fragment.canSendCode = true;
	}

	@Override
	public void onFailure(ApiError error) {
		// 倒计时
		fragment.canSendCode = true;
		// A failure also starts a countdown, so the user waits the full minute before retrying.
		fragment.countDownTimer = fragment.new SendCodeTimer();
		fragment.countDownTimer.start();
		StringUtils.showMessage(StringUtils.newBuilder(""), error.message, fragment.getActivity(),
				Toast.LENGTH_SHORT);
	}
}
