/*
 * Shows instructions for a manual top-up and submits a benefit payment request once a game account
 * is entered. onCreate reads the platform and order from the launching intent and the party id
 * from the "ZhiZun" preferences, and it pre-fills the account from the order. It then sends an
 * anonymous platform detail request handled by ArtificialPayRuleCallback. The rule button sends
 * the same request but hands its result to ArtificialPayRuleDialogCallback. Confirming needs only
 * a non-empty trimmed account, and it passes both the account and the request to
 * ArtificialPayCallback.
 */
package com.belvitec.zhizun.view.activity.mine;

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

import app.api.DetailRequest;
import app.api.PayBenefitRequest;
import app.mine.callback.ArtificialPayCallback;
import app.mine.callback.ArtificialPayRuleCallback;
import app.mine.callback.ArtificialPayRuleDialogCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;

public class ArtificialPayActivity extends BaseAppcompatActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * platformInfo is dereferenced without a null check in onCreate and the click handler, so the
     * launching intent must provide it; orderInfo is only used to pre-fill the account.
     */
    public PlatformInfoEntity platformInfo;
    public PayEntity payEntity;
    public PlatformPayRuleEntity platformPayRule;
    public OrderEntity orderInfo;
    /**
     * Read from the "ZhiZun" preferences in onCreate, with "0" used when no party id has been
     * stored.
     */
    public String partyId;

    public ImageView backButton;
    public TextView titleView;
    public EditText gameAccountInput;
    public TextView hintOne;
    public TextView hintTwo;
    public TextView hintThree;
    public TextView hintSix;
    public TextView hintSeven;
    public TextView hintFour;
    public TextView hintEight;
    public TextView hintFive;
    public TextView hintNine;
    public TextView hintTen;
    public TextView hintEleven;
    public ImageView ruleButton;
    public TextView confirmButton;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_button:
                    finish();
                    break;
                case R.id.artificial_rule_button:
                    // This is a type 3 detail request carrying only the platform id and sent
                    // without login, the same request onCreate sends, but handled by the dialog
                    // callback.
                    DetailRequest request = new DetailRequest(3);
                    request.addParam("platformId", platformInfo.platformId + "");

                    request.sendWithoutLogin(new ArtificialPayRuleDialogCallback(ArtificialPayActivity.this, request));
                    break;
                case R.id.artificial_confirm_button:
                    String gameAccount = StringUtils.getTrimmedText(gameAccountInput);
                    // The game account is the only required field on this screen; no password,
                    // district or nickname is collected.
                    if (TextUtils.isEmpty(gameAccount)) {
                        ToastUtil.showToast(ArtificialPayActivity.this, "请输入游戏帐号", Toast.LENGTH_SHORT);
                    } else {
                        // The parameters match the account top-up screen: platform game id, party
                        // id and the trimmed account.
                        PayBenefitRequest payBenefitRequest = new PayBenefitRequest();
                        payBenefitRequest.addParam("platformGameId", platformInfo.id + "");
                        payBenefitRequest.addParam("partyId", partyId);
                        payBenefitRequest.addParam("gameAccount", gameAccount);

                        payBenefitRequest.send(new ArtificialPayCallback(ArtificialPayActivity.this, gameAccount, payBenefitRequest));
                    }
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_artificial_pay);

        // A wrong extra type makes the cast throw; it is caught and logged, leaving the field null
        // on first creation.
        try {
            Intent intent = this.getIntent();
            if (intent != null) {
                platformInfo = (PlatformInfoEntity) intent.getSerializableExtra("platformInfo");
                orderInfo = (OrderEntity) intent.getSerializableExtra("orderInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to "0" when nothing is stored under "partyId".
        partyId = this.getSharedPreferences("ZhiZun", MODE_PRIVATE).getString("partyId", "0");

        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        gameAccountInput = findViewById(R.id.artificial_game_account_input);
        hintOne = findViewById(R.id.artificial_hint_one);
        hintTwo = findViewById(R.id.artificial_hint_two);
        hintThree = findViewById(R.id.artificial_hint_three);
        ruleButton = findViewById(R.id.artificial_rule_button);
        hintFour = findViewById(R.id.artificial_hint_four);
        hintFive = findViewById(R.id.artificial_hint_five);
        hintSix = findViewById(R.id.artificial_hint_six);
        hintSeven = findViewById(R.id.artificial_hint_seven);
        hintEight = findViewById(R.id.artificial_hint_eight);
        hintNine = findViewById(R.id.artificial_hint_nine);
        hintTen = findViewById(R.id.artificial_hint_ten);
        confirmButton = findViewById(R.id.artificial_confirm_button);
        hintEleven = findViewById(R.id.artificial_hint_eleven);

        titleView.setText("人工充值说明");

        // With no order extra, orderInfo is null and the check throws; the catch leaves the
        // account input empty and lets onCreate continue.
        try {
            if (orderInfo.gameAccount != null) {
                gameAccountInput.setText(orderInfo.gameAccount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focus starts on the only input the confirm check reads.
        gameAccountInput.requestFocus();

        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        ruleButton.setOnClickListener(clickListener);

        // Sent after the listeners are attached, so the rule and confirm buttons respond while
        // this request is still pending.
        DetailRequest request = new DetailRequest(3);

        request.addParam("platformId", "" + platformInfo.platformId);
        request.sendWithoutLogin(new ArtificialPayRuleCallback(this, request));
    }
}
