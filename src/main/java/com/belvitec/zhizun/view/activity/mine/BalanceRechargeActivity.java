/*
 * Recharge screen: the user enters an amount and picks one of two payment checkboxes, then submits
 * a wallet request. The request's payMode is "1" for the alipay box and "2" for the wechat box. A
 * shared checked-change listener keeps at most one box ticked. Before sending, the chosen branch
 * stores a BalancePayCallback in a static AppState field, and the request's reply goes to a
 * branch-specific callback. The amount is read from the amount field, not from the EditText.
 * Nothing in this class assigns amount, so it must already be set when the user taps pay.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.BalanceRechargeCallback;
import app.mine.callback.BalanceRechargeTextWatcher;
import app.mine.callback.BalancePayCallback;
import app.mine.callback.BalancePaymentCallback;
import app.api.WalletRequest;
import app.util2.AppUtils;
import app.util2.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.AppState;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

public class BalanceRechargeActivity extends BaseAppcompatActivity {
    public static final int defaultValue = 0;
    public ImageView backButton;
    public TextView titleView;
    public EditText amountInput;
    public CheckBox alipayCheckBox;
    public CheckBox wechatCheckBox;
    public TextView tipTextView;
    public TextView submitButton;
    /**
     * Read by the pay handler as the recharge amount. The only object given this activity while
     * the user types is the BalanceRechargeTextWatcher attached in onCreate.
     */
    public String amount;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_balance_recharge);
        this.backButton = this.findViewById(R.id.common_head_iv_back);
        this.titleView = this.findViewById(R.id.title);
        this.amountInput = this.findViewById(R.id.inputAmount);
        RelativeLayout alipayLayout = this.findViewById(R.id.alipayRelativeLayout);
        ImageView alipayIcon = this.findViewById(R.id.alipayImageView);
        TextView alipayLabel = this.findViewById(R.id.alipayTextView);
        this.alipayCheckBox = this.findViewById(R.id.ac_balance_recharge_check_zfb);
        RelativeLayout wechatLayout = this.findViewById(R.id.wechatRelativeLayout);
        ImageView wechatIcon = this.findViewById(R.id.wechatImageView);
        TextView wechatLabel = this.findViewById(R.id.wechatTextView);
        this.wechatCheckBox = this.findViewById(R.id.ac_balance_recharge_check_wx);
        TextView headerTextView = this.findViewById(R.id.headerTextView);
        this.tipTextView = this.findViewById(R.id.tipTextView);
        this.submitButton = this.findViewById(R.id.ac_balance_recharge_tv_pay);
        this.titleView.setText("充值支付");
        this.amountInput.requestFocus();
        this.backButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        // Both checkboxes share one listener, so the exclusivity rule lives in one place.
        this.wechatCheckBox.setOnCheckedChangeListener(this.checkChangeListener);
        this.alipayCheckBox.setOnCheckedChangeListener(this.checkChangeListener);
        this.amountInput.addTextChangedListener(new BalanceRechargeTextWatcher(this));
    }

    // Keeps the two pay options mutually exclusive.
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Example: alipay is ticked and the user taps wechat. The listener sets wechat to true
            // and alipay to false. The alipay change fires the listener again with isChecked
            // false, which sets alipay false once more. That repeat call changes nothing, so the
            // listener does not fire again.
            switch(button.getId()) {
                case R.id.ac_balance_recharge_check_wx: {
                    if(isChecked) {
                        BalanceRechargeActivity.this.wechatCheckBox.setChecked(true);
                        BalanceRechargeActivity.this.alipayCheckBox.setChecked(false);
                        return;
                    }

                    // Unticking the box the user tapped leaves both boxes clear, and the pay
                    // handler then rejects the submit.
                    BalanceRechargeActivity.this.wechatCheckBox.setChecked(false);
                    return;
                }
                case R.id.ac_balance_recharge_check_zfb: {
                    if(isChecked) {
                        BalanceRechargeActivity.this.alipayCheckBox.setChecked(true);
                        BalanceRechargeActivity.this.wechatCheckBox.setChecked(false);
                        return;
                    }

                    BalanceRechargeActivity.this.alipayCheckBox.setChecked(false);
                }
            }
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppUtils.getCurrentUser();

            switch(view.getId()) {
                case R.id.ac_balance_recharge_tv_pay: {
                    BalanceRechargeActivity activity = BalanceRechargeActivity.this;
                    try {
                        // With no current user, the click does nothing and shows no message.
                        if(AppUtils.getCurrentUser() != null) {
                            // Checks run in order, and each failure stops with its own toast:
                            // first an empty amount, then no payment method chosen.
                            if(TextUtils.isEmpty(activity.amount)) {
                                ToastUtil.showToast(activity, "请输入充值金额", Toast.LENGTH_SHORT);
                            }
                            else if(!activity.alipayCheckBox.isChecked() && !activity.wechatCheckBox.isChecked()) {
                                ToastUtil.showToast(activity, "至少选择一种支付方式", Toast.LENGTH_SHORT);
                            }
                            else {
                                // The two ifs are independent. Because the listener allows at most
                                // one ticked box, only one request is sent.
                                if(activity.alipayCheckBox.isChecked()) {
                                    String money = activity.amount;
                                    // The AppState field is set before the request is sent. Each
                                    // branch uses a different AppState field, either
                                    // rechargeCallback or wechatPayListener.
                                    AppState.rechargeCallback = new BalancePayCallback(activity);
                                    // Both branches build WalletRequest(0) with the same money
                                    // value. They differ only in payMode and in the callback that
                                    // receives the reply.
                                    WalletRequest payRequest = new WalletRequest(0);
                                    payRequest.addParam("payMode", "1");
                                    payRequest.addParam("money", money);
                                    payRequest.send(new BalanceRechargeCallback(activity, payRequest));
                                }

                                if(activity.wechatCheckBox.isChecked()) {
                                    String money = activity.amount;
                                    AppState.wechatPayListener = new BalancePayCallback(activity);
                                    WalletRequest payRequest = new WalletRequest(0);
                                    payRequest.addParam("payMode", "2");
                                    payRequest.addParam("money", money);
                                    payRequest.send(new BalancePaymentCallback(activity, payRequest));
                                }
                            }
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                case R.id.common_head_iv_back: {
                    BalanceRechargeActivity.this.finish();
                }
            }
        }
    };
}
