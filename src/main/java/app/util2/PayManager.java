/*
 * Starts WeChat payments from a server-supplied JSON order and turns Alipay result maps into
 * callbacks. A single shared instance keeps the activity last passed to a WeChat method; the
 * Alipay runnables read it to create their PayTask and the handlers use it for failure toasts.
 * Each handler expects messages whose what is 1 and whose obj is the Alipay result map;
 * resultHandler serves order payments and rechargeResultHandler serves balance recharges.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitec.zhizun.view.activity.mine.BalanceRechargeActivity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;
import com.belvitec.zhizun.view.activity.mine.PayResultActivity;

import app.mine.callback.BalancePayCallback;

import app.pay.PayCallback;

import app.pay.PayResultListener;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayManager {

	public Activity activity;
	public static PayManager instance;


	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}


	public final void startWeChatPay(PayActivity payActivity, String result) {
		this.activity = payActivity;
		try {
			// A malformed JSON string ends in the catch below: the error is printed and no request
			// is sent.
			final JSONObject object = new JSONObject(result);
			final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
			wxapi.registerApp("YOUR_WECHAT_APP_ID");
			// Without WeChat installed the user only sees a toast and nothing is sent.
			if (wxapi.isWXAppInstalled()) {
				PayReq payReq = new PayReq();
				// optString yields an empty string for a missing key, so an incomplete order still
				// builds a request with blank fields.
				payReq.appId = object.optString("appId");
				payReq.partnerId = object.optString("partnerId");
				payReq.prepayId = object.optString("prepayId");
				payReq.packageValue = object.optString("packageValue");
				payReq.nonceStr = object.optString("nonceStr");
				payReq.timeStamp = object.optString("timeStamp");
				payReq.sign = object.optString("sign");
				wxapi.sendReq(payReq);
			} else {
				Toast.makeText(activity, "未安装微信，请安装微信支付", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@SuppressLint("HandlerLeak")
	public Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String resultStatus = null;
				Map<String, String> result = (Map<String, String>) msg.obj;
				if (result != null) {
					String resultInfo = null;
					String memo = null;
					// Only the resultStatus entry decides the outcome below; a null map leaves it
					// null, which counts as failure.
					Set<String> key = result.keySet();
					for (String k : key) {
						if (TextUtils.equals(k, "resultStatus")) {
							resultStatus = result.get(k);
						} else if (TextUtils.equals(k, "result")) {
							resultInfo = result.get(k);
						} else if (TextUtils.equals(k, "memo")) {
							memo = result.get(k);
						}
					}
				}

				// Only the status 9000 calls the order callback stored in AppState; any other
				// value, including null, shows a failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					try {
						PayCallback payCallback = AppState.alipayCallback;
						if (payCallback != null) {
							((PayCallback) payCallback).onPayCallback();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.showToast(activity, "支付失败！", Toast.LENGTH_LONG);
				}
			}
		}
	};


	/**
	 * Same steps as startWeChatPay, for a balance recharge screen.
	 */
	public final void startWeChatRecharge(BalanceRechargeActivity activity, String result) {
		this.activity = activity;
		try {
			final JSONObject object = new JSONObject(result);
			final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
			wxapi.registerApp("YOUR_WECHAT_APP_ID");
			if (wxapi.isWXAppInstalled()) {
				PayReq payReq = new PayReq();
				payReq.appId = object.optString("appId");
				payReq.partnerId = object.optString("partnerId");
				payReq.prepayId = object.optString("prepayId");
				payReq.packageValue = object.optString("packageValue");
				payReq.nonceStr = object.optString("nonceStr");
				payReq.timeStamp = object.optString("timeStamp");
				payReq.sign = object.optString("sign");
				wxapi.sendReq(payReq);
			} else {
				Toast.makeText(activity, "未安装微信，请安装微信支付", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@SuppressLint("HandlerLeak")
	public Handler rechargeResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String resultStatus = null;
				Map<String, String> result = (Map<String, String>) msg.obj;
				if (result != null) {
					String resultInfo = null;
					String memo = null;
					Set<String> key = result.keySet();
					for (String k : key) {
						if (TextUtils.equals(k, "resultStatus")) {
							resultStatus = result.get(k);
						} else if (TextUtils.equals(k, "result")) {
							resultInfo = result.get(k);
						} else if (TextUtils.equals(k, "memo")) {
							memo = result.get(k);
						}
					}
				}

				if (TextUtils.equals(resultStatus, "9000")) {
					try {
						// On status 9000 the stored recharge listener is cast to
						// BalancePayCallback and its activity opens PayResultActivity; any
						// exception there is printed rather than thrown.
						PayResultListener payResultListener = AppState.rechargeCallback;
						if (payResultListener != null) {
							((BalancePayCallback) payResultListener).activity.startActivity(new Intent(((BalancePayCallback) payResultListener).activity, PayResultActivity.class));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtil.showToast(activity, "支付失败！", Toast.LENGTH_LONG);
				}
			}
		}
	};
}
