/*
 * First step of phone registration: it collects a phone number and an SMS code, and requests the
 * code through sendSmsCode. On "next", it parks the phone, the code and the code id from the SMS
 * reply on PhoneRegisterActivity, then adds a RegisterPasswordFragment. It also fetches the
 * articles with ids 47 and 48 in the background so the agreement and policy links can open them in
 * ArticleWebActivity. SmsSendCallback writes smsCodeId and the countdown timer back into this
 * fragment. canSendCode blocks new sends while the SendCodeTimer runs.
 */
package app.mine2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.api.DetailRequest;
import app.api.MiscListRequest;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;
import com.belvitec.zhizun.view.activity.mine.PhoneRegisterActivity;
import app.base.BaseFragment;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;

public class PhoneRegisterFragment extends BaseFragment {

	public EditText phoneInput;
	public EditText codeInput;
	public TextView sendCodeButton;
	public CheckBox agreementCheckBox;
	public TextView agreementLink;
	public TextView policyLink;
	public TextView registerButton;

	/**
	 * Code id from the last successful SMS request, set by SmsSendCallback; it stays null until
	 * one succeeds and is passed on to the next step as it is.
	 */
	public String smsCodeId;
	/**
	 * A new timer is created by SmsSendCallback on each SMS reply, and onDestroyView cancels it.
	 */
	public SendCodeTimer countDownTimer;
	/**
	 * Each timer tick clears this flag and the end of the countdown restores it; sendSmsCode does
	 * nothing while it is false.
	 */
	public boolean canSendCode = true;
	/**
	 * Filled asynchronously by loadArticle; they are null until the reply arrives, and the link
	 * clicks do nothing before then.
	 */
	public ArticleEntity articleEntityAgreement;
	public ArticleEntity articleEntityPolicy;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

		View view = layoutInflater.inflate(R.layout.mine_phone_register, container, false);

		phoneInput = view.findViewById(R.id.phone_input);
		codeInput = view.findViewById(R.id.verification_code_input);
		sendCodeButton = view.findViewById(R.id.send_code_button);
		agreementCheckBox = view.findViewById(R.id.user_agreement_checkBox);
		agreementLink = view.findViewById(R.id.user_agreement_link);
		policyLink = view.findViewById(R.id.user_policy_link);
		registerButton = view.findViewById(R.id.register_button);

		phoneInput.requestFocus();
		sendCodeButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		agreementLink.setOnClickListener(clickListener);
		policyLink.setOnClickListener(clickListener);

		// Both articles load each time the view is created, and each reply fills the field that
		// matches its id.
		loadArticle(47);
		loadArticle(48);

		return view;
	}

	@Override  
    public final void onDestroyView() {  
        super.onDestroyView();  
        // Stops the countdown so its ticks no longer update the button of the destroyed view.
        if (countDownTimer != null) {  
            countDownTimer.cancel();  
        }        	
    }  

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 获取手机验证码
			case R.id.send_code_button:
				// The agreement box must be ticked before any code is requested. The phone must
				// also be non-empty and pass AppUtils.isPhoneNumber.
				if (agreementCheckBox.isChecked()) {
					String phone = StringUtils.getText(phoneInput);
					if ("".equals(phone)) {
						ToastUtil.showToast(getActivity(), "请输入手机号！", Toast.LENGTH_SHORT);
						return;
					}
					if (!AppUtils.isPhoneNumber(phone)) {
						ToastUtil.showToast(getActivity(), "手机号码格式不正确！", Toast.LENGTH_SHORT);
						return;
					}
					sendSmsCode(PhoneRegisterFragment.this);
				} else {
					ToastUtil.showToast(getActivity(), "请先勾选用户注册协议！", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.register_button:// 注册下一步
				String phone = StringUtils.getText(phoneInput);
				String code = StringUtils.getText(codeInput);
				if (!agreementCheckBox.isChecked()) {
					ToastUtil.showToast(getActivity(), "请先勾选用户注册协议！", Toast.LENGTH_SHORT);
					return;
				}
				if ("".equals(phone)) {
					ToastUtil.showToast(getActivity(), "请输入手机号！", Toast.LENGTH_SHORT);
					return;
				}
				if (!AppUtils.isPhoneNumber(phone)) {
					ToastUtil.showToast(getActivity(), "手机号码格式不正确！", Toast.LENGTH_SHORT);
					return;
				}
				if ("".equals(code)) {
					ToastUtil.showToast(getActivity(), "请输入验证码！", Toast.LENGTH_SHORT);
					return;
				}
				// The values are parked on the activity because the password step reads them from
				// there when it sends the register request. smsCodeId is null if no code request
				// has succeeded.
				PhoneRegisterActivity activity = (PhoneRegisterActivity)getActivity();
				activity.pendingPhone = phone; 		
				activity.pendingCode = code;
				activity.pendingCodeId = smsCodeId;
				// Hides the keyboard before the next step appears; getSystemService may return
				// null, hence the check.
				InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
							0);
				}
				FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
				// Using add rather than replace keeps this fragment underneath the password step
				// in the same container.
				transaction.add(R.id.register_fragment, new RegisterPasswordFragment());
				transaction.commit();

				break;
			case R.id.user_agreement_link:
				if (articleEntityAgreement != null) {
					Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
					intent.putExtra("articleEntity", articleEntityAgreement);
					startActivity(intent);
				}
				break;
			case R.id.user_policy_link:
				if (articleEntityPolicy != null) {
					Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
					intent.putExtra("articleEntity", articleEntityPolicy);
					startActivity(intent);
				}
				break;
			}
		}
	};

	/**
	 * Fetches one article by id and stores it in the field for that id: 47 fills the agreement and
	 * 48 fills the policy. Any other id is fetched and discarded. A failure only shows the server
	 * message.
	 */
	public final void loadArticle(final int articleId) {
		final DetailRequest request = new DetailRequest(4);
		request.addParam("id", articleId + "");
		request.send(new RequestCallback() {

			@Override
			public void onSuccess() {
				switch (articleId) {
				case 47:
					articleEntityAgreement = new ArticleEntity();
					articleEntityAgreement = (ArticleEntity) request.data;
					articleEntityAgreement.toString();
					break;
				case 48:
					articleEntityPolicy = new ArticleEntity();
					articleEntityPolicy = (ArticleEntity) request.data;
					articleEntityPolicy.toString();
					break;
				}
			}

			@Override
			public void onFailure(ApiError error) {
				StringUtils.showMessage(StringUtils.newBuilder(""), error.message, getActivity(),
						Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * Sends the registration SMS request for the fragment's current phone text, unless a countdown
	 * is running. SmsSendCallback handles the reply and starts the countdown.
	 */
	public static void sendSmsCode(PhoneRegisterFragment fragment) {		        	
		if (fragment.canSendCode) {
			String phone = StringUtils.getText(fragment.phoneInput);
			MiscListRequest request = new MiscListRequest(17);
			request.addParam("phone", phone);
			request.addParam("type", "1");// 1：注册

			request.send(new SmsSendCallback(fragment, request));
		}
	}

	/**
	 * Sixty-second countdown that ticks once a second, disables the send button and shows the
	 * seconds left; for example, 42000 ms left shows 42 followed by the retry text.
	 */
	public final class SendCodeTimer extends CountDownTimer {
    	
		public SendCodeTimer() {
			super(60 * 1000, 1000);
		}

		@Override  
        public void onTick(long millisUntilFinished) {  
            // Every tick blocks sending, so canSendCode stays false until onFinish.
            canSendCode = false;
            sendCodeButton.setClickable(false); 
        	sendCodeButton.setText((millisUntilFinished / 1000) + "秒重新获取");  
        }  
  
        @Override  
        public void onFinish() {  
            canSendCode = true;
            sendCodeButton.setText("发送验证码");  
            // After the first countdown this listener takes the place of clickListener. Setting it
            // also makes the button clickable again, undoing setClickable(false) from onTick. It
            // repeats the same checks, then sends and restarts the existing timer directly.
            sendCodeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (agreementCheckBox.isChecked()) {
						String phone = StringUtils.getText(phoneInput);
						if ("".equals(phone)) {
							ToastUtil.showToast(getActivity(), "请输入手机号！", Toast.LENGTH_SHORT);
							return;
						}
						if (!AppUtils.isPhoneNumber(phone)) {
							ToastUtil.showToast(getActivity(), "手机号码格式不正确！", Toast.LENGTH_SHORT);
							return;
						}
						sendSmsCode(PhoneRegisterFragment.this);
						countDownTimer.start();
					} else {
						ToastUtil.showToast(getActivity(), "请先勾选用户注册协议！", Toast.LENGTH_SHORT);
					}
				}
			});
        }
	}

}
