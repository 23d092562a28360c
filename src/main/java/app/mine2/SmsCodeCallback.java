/*
 * Handles the reply to a verification-code request made for a ForgetPwdPhoneFragment. On success
 * it stores codeId from the request payload, shows a sent toast, starts a new CodeTimer and sets
 * canSend. On failure it also sets canSend and starts a new CodeTimer, then shows the server
 * message.
 */
package app.mine2;

import android.widget.Toast;

import app.api.MiscListRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.model.SmsCodeEntity;

public final class SmsCodeCallback implements RequestCallback {
	public final ForgetPwdPhoneFragment owner;
	public final MiscListRequest request;

	public SmsCodeCallback(ForgetPwdPhoneFragment owner, MiscListRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void onSuccess() {
		// payload must be a SmsCodeEntity, or this cast throws.
		this.owner.codeId = ((SmsCodeEntity) this.request.payload).codeId;
		ToastUtil.showToast(this.owner.getActivity(), "验证码发送成功", Toast.LENGTH_SHORT);
		this.owner.countdownTimer = this.owner.new CodeTimer();
		this.owner.countdownTimer.start();
		this.owner.canSend = true;
	}

	@Override
	public final void onFailure(ApiError apiError) {
		this.owner.canSend = true;
		this.owner.countdownTimer = this.owner.new CodeTimer();
		this.owner.countdownTimer.start();
		StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, this.owner.getActivity(), Toast.LENGTH_SHORT);
	}
}
