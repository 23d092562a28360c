/*
 * Screen where the user confirms a game account before an automatic recharge. onCreate reads the
 * platformInfo and orderInfo extras and the stored partyId, binds the views, pre-fills the account
 * from the order, and right away sends a rule request for the platform. One click listener serves
 * three views. The help button sends the same rule request but hands the reply to a dialog
 * callback. Submit checks that the account is not empty and sends a PayBenefitRequest. Each reply
 * is handled by a callback that receives this activity.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.api.DetailRequest;
import app.api.PayBenefitRequest;
import app.mine.callback.AutoPayCallback;
import app.mine.callback.AutoPayRuleCallback;
import app.mine.callback.AutoPayRuleDialogCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.OrderEntity;
import com.belvitec.zhizun.model.PayEntity;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.PlatformPayRuleEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

public class AutoPayActivity extends BaseAppcompatActivity {
    public static final int defaultValue = 0;
    public String partyId;
    public ImageView backButton;
    public TextView titleView;
    public EditText gameAccountInput;
    public TextView hintTextView;
    public TextView tipTextView;
    public TextView contentTextView;
    public ImageView helpButton;
    public TextView descriptionTextView;
    public TextView detailTextView;
    public TextView accountTextView;
    public TextView valueTextView;
    public TextView balanceTextView;
    public TextView statusTextView;
    public TextView ruleTextView;
    public TextView submitButton;
    public TextView noticeTextView;
    public PayEntity payInfo;
    public PlatformPayRuleEntity payRule;
    public PlatformInfoEntity platformInfo;
    public OrderEntity orderInfo;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_auto_pay);
        // If an extra is missing, or a cast to the entity type fails, the exception is caught and
        // printed, and the affected field stays null.
        try {
            Intent intent = this.getIntent();
            if(intent != null) {
                this.platformInfo = (PlatformInfoEntity)intent.getSerializableExtra("platformInfo");
                this.orderInfo = (OrderEntity)intent.getSerializableExtra("orderInfo");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // partyId falls back to "0" when nothing is stored under that key, and it is sent to the
        // server unchanged on submit.
        this.partyId = this.getSharedPreferences("ZhiZun", MODE_PRIVATE).getString("partyId", "0");
        this.backButton = this.findViewById(R.id.common_head_iv_back);
        this.titleView = this.findViewById(R.id.title);
        this.gameAccountInput = this.findViewById(R.id.gameAccount);
        this.hintTextView = this.findViewById(R.id.hintTextView);
        this.tipTextView = this.findViewById(R.id.tipTextView);
        this.contentTextView = this.findViewById(R.id.content);
        this.helpButton = this.findViewById(R.id.ac_auto_pay_iv_rule);
        this.descriptionTextView = this.findViewById(R.id.descriptionTextView);
        this.detailTextView = this.findViewById(R.id.descriptionDetail);
        this.accountTextView = this.findViewById(R.id.accountTextView);
        this.valueTextView = this.findViewById(R.id.valueTextView);
        this.balanceTextView = this.findViewById(R.id.balanceTextView);
        this.statusTextView = this.findViewById(R.id.statusTextView);
        this.ruleTextView = this.findViewById(R.id.ruleTextView);
        this.submitButton = this.findViewById(R.id.ac_auto_pay_tv_next);
        this.noticeTextView = this.findViewById(R.id.noticeTextView);
        this.titleView.setText("自动充值说明");
        // When no order was passed, reading orderInfo throws. The exception is caught here, so the
        // input stays empty and setup continues.
        try {
            if(this.orderInfo.gameAccount != null) {
                this.gameAccountInput.setText(this.orderInfo.gameAccount);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.gameAccountInput.requestFocus();
        this.backButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        this.helpButton.setOnClickListener(this.clickListener);
        // The rule request is keyed by platformInfo.platformId, and AutoPayRuleCallback receives
        // both the activity and the request that it answers.
        DetailRequest ruleRequest = new DetailRequest(3);
        ruleRequest.addParam("platformId", this.platformInfo.platformId + "");
        ruleRequest.send(new AutoPayRuleCallback(this, ruleRequest));
    }

    /**
     * A single listener is attached to the back, submit and help views and dispatches on the id of
     * the clicked view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()) {
                case R.id.ac_auto_pay_iv_rule: {
                    // Builds the same request as onCreate, but the dialog callback handles the
                    // reply, so every help tap makes a fresh network call.
                    DetailRequest ruleRequest = new DetailRequest(3);
                    ruleRequest.addParam("platformId", AutoPayActivity.this.platformInfo.platformId + "");
                    ruleRequest.send(new AutoPayRuleDialogCallback(AutoPayActivity.this, ruleRequest));
                    break;
                }
                case R.id.ac_auto_pay_tv_next: {
                    // An empty account shows a toast and returns before any request is built.
                    String gameAccount = StringUtils.getText(AutoPayActivity.this.gameAccountInput);
                    if(TextUtils.isEmpty(gameAccount)) {
                        ToastUtil.showToast(AutoPayActivity.this, "请输入游戏帐号", Toast.LENGTH_SHORT);
                        return;
                    }

                    PayBenefitRequest benefitRequest = new PayBenefitRequest();
                    // The benefit request sends platformInfo.id as platformGameId, which is a
                    // different field from the platformId used for the rule requests.
                    benefitRequest.addParam("platformGameId", AutoPayActivity.this.platformInfo.id + "");
                    benefitRequest.addParam("partyId", AutoPayActivity.this.partyId);
                    benefitRequest.addParam("gameAccount", gameAccount);
                    // The callback also receives the typed account, so the reply can be matched to
                    // the account that was submitted.
                    benefitRequest.send(new AutoPayCallback(AutoPayActivity.this, gameAccount, benefitRequest));
                    break;
                }
                case R.id.common_head_iv_back: {
                    AutoPayActivity.this.finish();
                }
            }
        }
    };
}
