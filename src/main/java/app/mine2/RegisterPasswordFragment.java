/*
 * Second registration step: it takes a password and its repeat and toggles whether each is shown.
 * On confirm, it sends the register request with the phone, code and code id parked on
 * PhoneRegisterActivity by the first step. A successful registration logs in at once with the same
 * phone and password through a UserRequest. LoginAfterRegisterCallback handles that reply, storing
 * the user and closing the activity. Both requests send the password only as AppUtils.md5 output.
 */
package app.mine2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.UserActionRequest;
import app.api.UserRequest;
import app.util2.AppUtils;
import app.util2.DeviceUtils;
import app.util2.ToastUtil;
import app.util.StringUtils;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.mine.PhoneRegisterActivity;
import app.base.BaseFragment;
import app.net.ApiError;
import app.net.RequestCallback;

public class RegisterPasswordFragment extends BaseFragment {
	
	public String  logTag = "PhoneRegisterStep2Fragment";  
	public EditText passwordInput;
	public ImageView passwordToggle;
	public EditText repeatInput;
	public ImageView repeatToggle;
	public TextView registerButton;
	
	/**
	 * Each flag tracks whether its field shows plain text; both start hidden and flip on every
	 * toggle click.
	 */
	public boolean passwordVisible = false;
	public boolean repeatVisible = false;
	
	

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

		View view = layoutInflater.inflate(R.layout.mine_phone_register_step2, container, false);

		passwordInput = view.findViewById(R.id.password_input);
		passwordToggle = view.findViewById(R.id.password_toggle);
		repeatInput = view.findViewById(R.id.repeat_password_input);
		repeatToggle = view.findViewById(R.id.repeat_password_toggle);
		registerButton = view.findViewById(R.id.register_confirm_button);
		
		passwordInput.requestFocus();
		
		// 点击事件
		passwordToggle.setOnClickListener(clickListener);
		repeatToggle.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);

		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public View.OnClickListener clickListener = new View.OnClickListener() {		
		
		

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 密码显示及隐藏
			case R.id.password_toggle:
				if (!passwordVisible) {
					passwordToggle.setImageResource(R.drawable.mine_eye_open);
					// Visible mode sets only the visible-password variation, while hidden mode
					// combines the text class with the password variation so the characters are
					// masked again.
					passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					passwordVisible = true;
				} else {
					passwordToggle.setImageResource(R.drawable.mine_eye_close);
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordVisible = false;
				}
				break;
			// 确认密码显示及隐藏
			case R.id.repeat_password_toggle:
				if (!repeatVisible) {
					repeatToggle.setImageResource(R.drawable.mine_eye_open);
					repeatInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					repeatVisible = true;
				} else {
					repeatToggle.setImageResource(R.drawable.mine_eye_close);
					repeatInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					repeatVisible = false;
				}
				break;
			// 确认注册
			case R.id.register_confirm_button:
				PhoneRegisterActivity activity = (PhoneRegisterActivity)getActivity();
				final String password = StringUtils.getText(passwordInput);
				String repeat = StringUtils.getText(repeatInput);
				// The checks run in this order: empty password, empty repeat, mismatch, format.
				// The first failure shows its message and stops the confirm.
				if ("".equals(password)) {
					ToastUtil.showToast(getActivity(), "请输入密码！", Toast.LENGTH_SHORT);
					return;
				}
				if ("".equals(repeat)) {
					ToastUtil.showToast(getActivity(), "请输入重复密码！", Toast.LENGTH_SHORT);
					return;
				}
				if (!password.equals(repeat)) {
					ToastUtil.showToast(getActivity(), "两次密码不一致！", Toast.LENGTH_SHORT);
					return;
				}
				// Accepts 6 to 15 letters, digits or underscores; for example, "abc_123" passes,
				// while "abc" and "pass word" fail.
				if (!password.matches("^[a-zA-Z0-9_]{6,15}$")) {
					ToastUtil.showToast(getActivity(), "密码格式不正确！", Toast.LENGTH_SHORT);
					return;
				}

				// partyId and pid fall back to "0" when nothing is stored under these keys.
				SharedPreferences sharedPref = getActivity().getSharedPreferences("ZhiZun",
						Context.MODE_PRIVATE);
				String partyId = sharedPref.getString("partyId", "0");
				String pid = sharedPref.getString("pid", "0");
				
				UserActionRequest userRequest = new UserActionRequest(3, 0);
				userRequest.addParam("phone", activity.pendingPhone);
				userRequest.addParam("password", AppUtils.md5(password));
				userRequest.addParam("code", activity.pendingCode);
				userRequest.addParam("codeId", activity.pendingCodeId);
				userRequest.addParam("type", "1");// 1 注册
				userRequest.addParam("partyId", partyId);
				userRequest.addParam("pid", pid);
				// The device model and device id are sent with both the register request and the
				// login request.
				userRequest.addParam("registerModel", Build.MODEL);
				userRequest.addParam("registerImei", DeviceUtils.getDeviceId(getActivity()));

				userRequest.send(new RequestCallback() {

					@Override
					public void onSuccess() {
						ToastUtil.showToast(getActivity(), "注册成功！", Toast.LENGTH_SHORT);
						
						// The login reuses the phone from the first step, read from the activity
						// captured at click time, together with the typed password.
						login(activity.pendingPhone, password);
					}

					@Override
					public void onFailure(ApiError error) {
						StringUtils.showMessage(StringUtils.newBuilder(""), error.message, getActivity(),
								Toast.LENGTH_SHORT);
					}
				});

				break;

			}
		}

		// Builds the login request from the plain password, hashing it again here. It passes the
		// request itself to the callback so the callback can read the returned user.
		private void login(String phone, String password) {
			
			final UserRequest request = new UserRequest(2);
			request.addParam("account", phone);
			request.addParam("password", AppUtils.md5(password));
			request.addParam("lastModel", Build.MODEL);
			request.addParam("lastImei", DeviceUtils.getDeviceId(getActivity()));

			request.send(new LoginAfterRegisterCallback(RegisterPasswordFragment.this, request));

		}
	};

	
}
