/*
 * Collects game login details for an account top-up order and submits a benefit payment request
 * for it. onCreate reads the platform and order entities from the launching intent and the party
 * id from the "ZhiZun" shared preferences. It then pre-fills the form from the order and sends an
 * anonymous detail request for the platform, whose result goes to AccountPayCallback. The rule
 * button sends the same platform request but hands the result to PlatformInfoCallback. Submitting
 * checks that account, password, district and nickname are non-empty in that order, then sends the
 * request with all five form values passed on to PayConfirmCallback.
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
import app.mine.callback.PayConfirmCallback;
import app.mine.callback.PlatformInfoCallback;
import app.mine.callback.AccountPayCallback;
import app.util.StringUtils;
import app.util2.ToastUtil;

public class AccountPayActivity extends BaseAppcompatActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * platformInfo is dereferenced without a null check in onCreate and in the click handler, so
     * the launching intent must supply it; orderInfo may be absent.
     */
    public PlatformInfoEntity platformInfo;
    public PayEntity payEntity;
    public PlatformPayRuleEntity platformPayRule;
    public OrderEntity orderInfo;
    /**
     * Read from preferences in onCreate, falling back to "0" when nothing has been stored under
     * "partyId".
     */
    public String partyId;

    public ImageView backButton;
    public TextView titleView;
    public EditText gameAccountInput;
    public EditText gamePasswordInput;
    public EditText gameDistrictInput;
    public EditText gameNicknameInput;
    public EditText remarkInput;
    public TextView hintOne;
    public TextView hintTwo;
    public TextView hintThree;
    public ImageView ruleButton;
    public TextView hintFour;
    public TextView hintFive;
    public TextView submitButton;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_button:
                    finish();
                    break;
                case R.id.rule_button:
                    // This is the same type 3 detail request with the platform id that onCreate
                    // sends, but here PlatformInfoCallback handles the result instead of
                    // AccountPayCallback.
                    DetailRequest request = new DetailRequest(3);
                    request.addParam("platformId", platformInfo.platformId + "");

                    request.sendWithoutLogin(new PlatformInfoCallback(AccountPayActivity.this, request));
                    break;
                case R.id.submit_button:
                    // All five inputs are read trimmed, so whitespace-only entries count as empty;
                    // the remark is never checked and may be blank.
                    String gameAccount = StringUtils.getTrimmedText(gameAccountInput);
                    String gamePassword = StringUtils.getTrimmedText(gamePasswordInput);
                    String gameDistrictName = StringUtils.getTrimmedText(gameDistrictInput);
                    String gameNickname = StringUtils.getTrimmedText(gameNicknameInput);
                    String remark = StringUtils.getTrimmedText(remarkInput);

                    // Only the first empty required field is reported, one toast per tap; with
                    // account and password both empty, only the account prompt appears.
                    if (TextUtils.isEmpty(gameAccount)) {
                        ToastUtil.showToast(AccountPayActivity.this, "请输入游戏帐号", Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(gamePassword)) {
                        ToastUtil.showToast(AccountPayActivity.this, "请输入密码", Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(gameDistrictName)) {
                        ToastUtil.showToast(AccountPayActivity.this, "请输入区服信息", Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(gameNickname)) {
                        ToastUtil.showToast(AccountPayActivity.this, "请输入游戏角色信息", Toast.LENGTH_SHORT);
                    } else {
                        // The request itself carries only platform game id, party id and account;
                        // password, district, nickname and remark go to the callback instead.
                        PayBenefitRequest payBenefitRequest = new PayBenefitRequest();
                        payBenefitRequest.addParam("platformGameId", platformInfo.id + "");
                        payBenefitRequest.addParam("partyId", partyId);
                        payBenefitRequest.addParam("gameAccount", gameAccount);

                        payBenefitRequest.send(new PayConfirmCallback(AccountPayActivity.this, gameAccount, gamePassword, gameDistrictName, gameNickname, remark, payBenefitRequest));
                    }
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_pay);

        // An extra of the wrong type makes the cast throw; the exception is caught and logged, and
        // the field keeps its earlier value, null on first creation.
        try {
            Intent intent = this.getIntent();
            if (intent != null) {
                platformInfo = (PlatformInfoEntity) intent.getSerializableExtra("platformInfo");
                orderInfo = (OrderEntity) intent.getSerializableExtra("orderInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same preference file and key are read in the manual top-up screen, with the same "0"
        // default.
        partyId = this.getSharedPreferences("ZhiZun", MODE_PRIVATE).getString("partyId", "0");

        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        gameAccountInput = findViewById(R.id.game_account_input);
        gamePasswordInput = findViewById(R.id.game_password_input);
        gameDistrictInput = findViewById(R.id.game_district_input);
        gameNicknameInput = findViewById(R.id.game_nickname_input);
        remarkInput = findViewById(R.id.remark_input);
        hintOne = findViewById(R.id.hint_one);
        hintTwo = findViewById(R.id.hint_two);
        hintThree = findViewById(R.id.hint_three);
        ruleButton = findViewById(R.id.rule_button);
        hintFour = findViewById(R.id.hint_four);
        TextView hintFourTwo = findViewById(R.id.hint_four_two);
        TextView hintTen = findViewById(R.id.hint_ten);
        TextView hintSix = findViewById(R.id.hint_six);
        TextView hintSeven = findViewById(R.id.hint_seven);
        TextView hintEight = findViewById(R.id.hint_eight);
        TextView hintNine = findViewById(R.id.hint_nine);
        submitButton = findViewById(R.id.submit_button);
        hintFive = findViewById(R.id.hint_five);

        titleView.setText("上号充值说明");

        // When no order extra was passed, orderInfo is null and the first check throws; the catch
        // keeps onCreate going with an empty form. Each field is copied only when the order holds
        // a value, so null entries leave that input blank.
        try {
            if (orderInfo.gameAccount != null) {
                gameAccountInput.setText(orderInfo.gameAccount);
            }
            if (orderInfo.gamePassword != null) {
                gamePasswordInput.setText(orderInfo.gamePassword);
            }
            if (orderInfo.gameDistrictName != null) {
                gameDistrictInput.setText(orderInfo.gameDistrictName);
            }
            if (orderInfo.gameNickname != null) {
                gameNicknameInput.setText(orderInfo.gameNickname);
            }
            if (orderInfo.remark != null) {
                remarkInput.setText(orderInfo.remark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focus starts on the account field, which is the first one the submit check examines.
        gameAccountInput.requestFocus();

        backButton.setOnClickListener(clickListener);
        ruleButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        // Sent after the listeners are attached; it carries only the platform id, goes out without
        // login, and relies on platformInfo having been read from the intent above.
        DetailRequest request = new DetailRequest(3);

        request.addParam("platformId", "" + platformInfo.platformId);
        request.sendWithoutLogin(new AccountPayCallback(this, request));
    }
}
