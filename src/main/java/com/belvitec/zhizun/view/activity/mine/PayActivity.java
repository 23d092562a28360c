/*
 * Lets the user top up a game account. It reads a serialized PayEntity from the launching intent
 * and shows the game, whether this is a first or repeat charge, and either a flat discount or a
 * step-discount list. The user then enters an amount, may pick a coupon and chooses one of three
 * pay modes. The fields payment, payoff, couponId and balance are shared state: payment is filled
 * by the amount watcher, payoff and couponId are set in onActivityResult after
 * ChooseCouponActivity returns, and balance comes from loadUserInfo. The pay button copies these
 * into a fresh PayEntity and hands it to payByAlipay, payByWechat or payByBalance, which send the
 * same WalletRequest(2) parameters and differ only in how they handle a successful reply.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.AppState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StepDiscountAdapter;
import app.api.UserRequest;
import app.api.WalletRequest;
import app.mine.callback.AmountTextWatcher;
import app.ui.BalanceDialog;
import app.ui.OrderPromptDialog;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.PayManager;
import app.util2.PayRunnable;
import app.util2.ToastUtil;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyCouponEntity;
import com.belvitec.zhizun.model.PayEntity;
import com.belvitec.zhizun.model.StepDiscountEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.customize.WaterMarkBg;

import app.pay.PayCallback;
import app.pay.PayListener;
import app.net.ApiError;
import app.net.RequestCallback;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.DbManager;

public class PayActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;
    public ImageView gameIconView;
    public TextView gameNameText;
    public TextView chargeTypeText;
    public TextView discountText;

    public CheckBox wechatCheckBox;
    public CheckBox alipayCheckBox;
    public CheckBox balanceCheckBox;
    public TextView balanceText;

    public EditText amountInput;
    public RelativeLayout couponLayout;
    public TextView couponText;
    public TextView payButton;
    public TextView payAmountText;

    public String tag = "PayActivity";

    //支付的相关参数
    public PayEntity payEntity;
    /**
     * Amount the user entered, kept as a string. Empty means no amount yet, and the coupon row and
     * the pay button both refuse to go on while it is empty.
     */
    public String payment = "";
    /**
     * Amount actually charged after discount and coupon, written with two decimals by
     * onActivityResult. The pay button reads it with Double.parseDouble, so it must hold a number
     * by then.
     */
    public String payoff = "";
    public String partyId;
    /**
     * Rate on a 10-point scale: 10 means full price and 8 means 80%, applied as discount / 10
     * times the amount. It stays 10 when the intent extra is missing or cannot be parsed, which
     * gives a factor of 1.
     */
    public double discount = 10;

    public LinearLayout discountLayout;//显示阶梯折扣，

    public RecyclerView recyclerView;
    public StepDiscountAdapter stepDiscountAdapter;

    /**
     * Replaced by payEntity.stepDiscountList when the intent carries one. An empty list selects
     * the flat-discount display in onCreate.
     */
    public ArrayList<StepDiscountEntity> stepDiscounts = new ArrayList<>();

    public int couponCount;

    /**
     * Id of the chosen coupon, with 0 meaning none. It is sent as a string, so an order without a
     * coupon carries "0".
     */
    public int couponId = 0;
    public ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //防止截屏和录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        SharedPreferences sharedPreferences = getSharedPreferences("ZhiZun", Context.MODE_PRIVATE);
        // Falls back to "0" when no partyId is stored; the value is copied into every order built
        // by the pay button.
        partyId = sharedPreferences.getString("partyId", "0");
        // Any exception while reading the extras is caught and printed, leaving discount at 10 and
        // stepDiscounts empty.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                payEntity = (PayEntity) intent.getSerializableExtra("payEntity");
                // The discount arrives as a string in the entity. For example, "8.5" becomes 8.5,
                // which later gives a factor of 0.85.
                discount = Double.parseDouble(payEntity.discount);
                if (payEntity.stepDiscountList != null) {
                    stepDiscounts = payEntity.stepDiscountList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.titleText);

        amountInput = findViewById(R.id.amountInput);
        RelativeLayout alipayLayout = findViewById(R.id.relativeLayout_al_pay);
        ImageView alipayIcon = findViewById(R.id.widgetButton2Imageview);
        TextView alipayLabel = findViewById(R.id.widgetText1TextView);
        alipayCheckBox = findViewById(R.id.alipayCheckBox);
        RelativeLayout wechatLayout = findViewById(R.id.relativeLayout_wechat_pay);
        ImageView wechatIcon = findViewById(R.id.widgetButton1Imageview);
        TextView wechatLabel = findViewById(R.id.widgetText2TextView);
        wechatCheckBox = findViewById(R.id.wechatCheckBox);
        couponLayout = findViewById(R.id.couponLayout);
        ImageView widgetButton3Imageview = findViewById(R.id.widgetButton3Imageview);

        couponText = findViewById(R.id.couponText);
        TextView payAmountLabel = findViewById(R.id.widgetText3TextView);
        ImageView payIcon = findViewById(R.id.imageView_pay_icon);
        payButton = findViewById(R.id.payButton);
        payAmountText = findViewById(R.id.payAmountText);


        gameIconView = findViewById(R.id.gameIconView);
        gameNameText = findViewById(R.id.gameNameText);
        chargeTypeText = findViewById(R.id.chargeTypeText);
        discountText = findViewById(R.id.discountText);

        TextView payModeTitle = findViewById(R.id.titleTextView2);
        scrollView = findViewById(R.id.scrollView);

        RelativeLayout balanceLayout = findViewById(R.id.relativeLayout_balance_pay);
        ImageView balanceIcon = findViewById(R.id.widgetButton4Imageview);
        TextView balanceLabel = findViewById(R.id.widgetText4TextView);
        balanceCheckBox = findViewById(R.id.balanceCheckBox);
        balanceText = findViewById(R.id.balanceText);

        discountLayout = findViewById(R.id.discountLayout);
        recyclerView = findViewById(R.id.recyclerView);


        titleText.setText("支付订单");


        // isFirst is a numeric string: 1 selects the first-charge label, and any other number
        // selects the repeat-charge label.
        if (Integer.parseInt(payEntity.isFirst) == 1) {
            chargeTypeText.setText("首充");
        } else {
            chargeTypeText.setText("续充");
        }
        gameNameText.setText(payEntity.gamaName);
        AppUtils.loadImage(gameIconView, payEntity.gameIcon, this);

        try {
            stepDiscounts.size();
            // With step discounts, the single-rate text shows a placeholder and the step list is
            // made visible. Without them, the flat rate from payEntity.discount is shown and the
            // list is hidden.
            if (stepDiscounts.size() > 0) {
                discountText.setText("折扣：--折");
                discountLayout.setVisibility(View.VISIBLE);

                setupDiscountList();
            } else {
                discountText.setText("折扣：" + payEntity.discount + "折");
                discountLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //默认选择支付宝


        alipayCheckBox.setChecked(true);


        try {

            // payment is always empty at this point in onCreate, so the coupon row always starts
            // disabled with the prompt. CouponCallback enables it again once an entered amount
            // has coupons to choose from.
            if (TextUtils.isEmpty(payment)) {
                couponText.setText("请输入充值金额");
                couponText.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_85));
                couponLayout.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        amountInput.requestFocus();

        WaterMarkBg waterMarkBg = new WaterMarkBg();
        String watermarkText = AppUtils.getCurrentUser().userId + "|" + AppUtils.getCurrentUser().nickname;//值得屏幕的水印
        waterMarkBg.setWaterMarkTextBg(scrollView, this, watermarkText);//值得屏幕的水印

        // One listener serves the back button, the coupon row and the pay button, dispatching by
        // view id.
        backButton.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);
        couponLayout.setOnClickListener(clickListener);

        // The listeners are attached only after the default alipay box is checked above, so that
        // initial setChecked(true) does not run checkedListener.
        wechatCheckBox.setOnCheckedChangeListener(checkedListener);
        alipayCheckBox.setOnCheckedChangeListener(checkedListener);
        balanceCheckBox.setOnCheckedChangeListener(checkedListener);

        // The watcher gets this activity and fills payment as the user types; the coupon request
        // it sends for each amount fills couponCount.
        amountInput.addTextChangedListener(new AmountTextWatcher(PayActivity.this));

        // onResume also calls this, so opening the screen sends two user requests in a row.
        loadUserInfo();

    }

    /**
     * Binds stepDiscounts to a vertical list. Nested scrolling is turned off so the list moves
     * with the outer ScrollView instead of scrolling on its own.
     */
    public final void setupDiscountList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        stepDiscountAdapter = new StepDiscountAdapter();
        recyclerView.setAdapter(stepDiscountAdapter);

        // The adapter gets the same list object, not a copy, so later changes to stepDiscounts
        // appear after another notifyDataSetChanged.
        stepDiscountAdapter.stepDiscounts = stepDiscounts;
        stepDiscountAdapter.notifyDataSetChanged();
    }

    //支付方式选择框，三者互斥
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking one box unchecks the other two. Those setChecked(false) calls re-enter this
            // listener with isChecked false, which only sets the box false again; CompoundButton
            // reports no further change, so the chain stops. Unchecking the current box leaves no
            // mode selected, and the pay button rejects that.
            switch (buttonView.getId()) {
                case R.id.alipayCheckBox:
                    if (isChecked) {
                        alipayCheckBox.setChecked(true);
                        wechatCheckBox.setChecked(false);
                        balanceCheckBox.setChecked(false);
                    } else {
                        alipayCheckBox.setChecked(false);
                    }
                    break;
                case R.id.wechatCheckBox:
                    if (isChecked) {
                        wechatCheckBox.setChecked(true);
                        alipayCheckBox.setChecked(false);
                        balanceCheckBox.setChecked(false);
                    } else {
                        wechatCheckBox.setChecked(false);
                    }
                    break;
                case R.id.balanceCheckBox:
                    if (isChecked) {
                        balanceCheckBox.setChecked(true);
                        wechatCheckBox.setChecked(false);
                        alipayCheckBox.setChecked(false);
                    } else {
                        balanceCheckBox.setChecked(false);
                    }
                    break;
            }
        }
    };

    /**
     * Handles the back button, the coupon row and the pay button.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.backButton:
                    PayActivity.this.finish();
                    break;
                case R.id.couponLayout://优惠券的选择：
                    // Carries the amount, the game and platform ids and the first-charge flag to
                    // ChooseCouponActivity. The intent is built first but only started when
                    // payment is non-empty, and its result comes back in onActivityResult with
                    // request code 100.
                    Intent intent = new Intent(PayActivity.this, ChooseCouponActivity.class);
                    intent.putExtra("payment", PayActivity.this.payment);
                    intent.putExtra("gameId", payEntity.gameId);

                    intent.putExtra("platformId", payEntity.platformId);
                    intent.putExtra("platformGameId", payEntity.platformGameId);
                    intent.putExtra("isFirst", payEntity.isFirst);

                    if (TextUtils.isEmpty(payment)) {
                        ToastUtil.showToast(PayActivity.this, "支付金额异常请重新输入！", Toast.LENGTH_SHORT);
                        return;
                    }

                    startActivityForResult(intent, 100);
                    break;
                case R.id.payButton:

                    // Checks run in order: an amount is present, payoff is not negative, and a pay
                    // mode is chosen; the first failure shows a toast and returns. An exception,
                    // such as payoff holding no number, is caught and printed, and nothing is
                    // sent.
                    try {
                        //充值的判断
                        if (TextUtils.isEmpty(payment)) {
                            ToastUtil.showToast(PayActivity.this, "请输入充值金额", Toast.LENGTH_SHORT);
                            return;
                        }

                        AppUtils.getCurrentUser();

                        if (Double.parseDouble(payoff) < 0) {
                            ToastUtil.showToast(PayActivity.this, "实付金额小于0", Toast.LENGTH_SHORT);
                            return;
                        }

                        if (!(wechatCheckBox.isChecked() || alipayCheckBox.isChecked() || balanceCheckBox.isChecked())) {
                            ToastUtil.showToast(PayActivity.this, "至少选择一种支付方式", Toast.LENGTH_SHORT);
                            return;
                        }

                        //支付表单的信息提交
                        PayEntity payOrder = new PayEntity();

                        payOrder.autoPay = payEntity.autoPay;
                        payOrder.gameAccount = payEntity.gameAccount;

                        // An autoPay of "2" forwards the account password, district, nickname and
                        // remark. Any other value sends them as empty strings, so the request
                        // always carries every key.
                        if ("2".equals(payEntity.autoPay)) {
                            payOrder.gamePassword = payEntity.gamePassword;

                            payOrder.gameDistrictName = payEntity.gameDistrictName;
                            payOrder.gameNickname = payEntity.gameNickname;
                            payOrder.remark = payEntity.remark;
                        } else {
                            payOrder.gamePassword = "";

                            payOrder.gameDistrictName = "";
                            payOrder.gameNickname = "";
                            payOrder.remark = "";
                        }

                        payOrder.gameId = payEntity.gameId;
                        payOrder.platformId = payEntity.platformId;
                        payOrder.partyId = partyId;
                        payOrder.payment = payment;//支付的金额
                        payOrder.payoff = payoff;//实付金额
                        payOrder.couponId = couponId + "";//优惠券id
                        payOrder.isFirst = payEntity.isFirst;//首充是否 1:是 0:否
                        payOrder.platformGameId = payEntity.platformGameId;//平台游戏id

                        // The checkbox listener keeps at most one box checked, so at most one of
                        // these three branches runs per click.
                        if (alipayCheckBox.isChecked()) {
                            payOrder.payMode = "1";//0:余额 1:支付宝 2:微信

                            payByAlipay(payOrder);
                        }
                        if (wechatCheckBox.isChecked()) {
                            payOrder.payMode = "2";//0:余额 1:支付宝 2:微信

                            payByWechat(payOrder);
                        }
                        if (balanceCheckBox.isChecked()) {

                            // Compares against balance from the last loadUserInfo reply. For
                            // example, payoff "64.00" with a balance of 50.0 opens BalanceDialog
                            // and sends nothing, while a balance of 80.0 sets payMode "0" and
                            // calls payByBalance.
                            if (Double.parseDouble(payoff) > balance) {
                                BalanceDialog balanceDialog = new BalanceDialog(PayActivity.this);
                                balanceDialog.show();
                            } else {
                                payOrder.payMode = "0";
                                payByBalance(payOrder);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public double balance = 0.00;

    /**
     * Fetches the current user by id with UserRequest(1), shows the returned balance, stores it in
     * balance and writes the user back to the local database. It returns without a request when no
     * user or no token is stored.
     */
    public final void loadUserInfo() {
        final UserEntity userEntity = AppUtils.getCurrentUser();
        if (userEntity == null || userEntity.token == null) {
            return;
        }

        final UserRequest request = new UserRequest(1);

        request.addParam("userId", userEntity.userId + "");

        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {

                try {
                    UserEntity currentUser = AppUtils.getCurrentUser();
                    UserEntity user = request.user;
                    // The locally held token is copied onto the returned user before saving, so
                    // the saved row keeps that token rather than whatever the reply carried.
                    user.token = currentUser.token;
                    DbManager dbManager = DbHelper.getDb();
                    balanceText.setText("可用余额：￥" + user.balance);

                    // Parsed before the save, so a non-numeric balance throws here, is caught and
                    // skips saveOrUpdate, while the text already shows the raw value.
                    balance = Double.parseDouble(user.balance);

                    dbManager.saveOrUpdate(user);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiError error) {

                ToastUtil.showToast(PayActivity.this, "" + error.message, Toast.LENGTH_SHORT);

                //登陆过期
                if (error.code == 1001) {

                    // Deletes every stored UserEntity row and then opens LoginActivity. This
                    // activity is not finished and stays beneath the login screen; each pay method
                    // repeats the same handling.
                    try {
                        DbManager dbManager = DbHelper.getDb();
                        dbManager.delete(UserEntity.class);

                        ToastUtil.showToast(PayActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);


                        Intent signInIntent = new Intent(PayActivity.this, LoginActivity.class);
                        startActivity(signInIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //[支付类型,0:余额 1:支付宝 2:微信]
    public final void payByBalance(PayEntity payEntity) {
        // The parameter payEntity shadows the field, so inside each pay method it is the order
        // built by the pay button, not the intent's entity. All three methods send the same
        // fifteen parameters, with only payMode differing, so a parameter change has to be made in
        // all of them.
        final WalletRequest request = new WalletRequest(2);

        request.addParam("autoPay", payEntity.autoPay);
        request.addParam("payMode", payEntity.payMode);
        request.addParam("gameId", payEntity.gameId);
        request.addParam("platformId", payEntity.platformId);
        request.addParam("platformGameId", payEntity.platformGameId);
        request.addParam("partyId", payEntity.partyId);
        request.addParam("payment", payEntity.payment);
        request.addParam("payoff", payEntity.payoff);

        request.addParam("gameAccount", payEntity.gameAccount);

        request.addParam("gamePassword", payEntity.gamePassword);
        request.addParam("gameDistrictName", payEntity.gameDistrictName);
        request.addParam("gameNickname", payEntity.gameNickname);

        request.addParam("remark", payEntity.remark);
        request.addParam("isFirst", payEntity.isFirst);
        request.addParam("couponId", payEntity.couponId);

        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {

                try {

                    // The balance path has no outside payment step, so the order prompt shows as
                    // soon as the request succeeds.
                    new OrderPromptDialog(PayActivity.this).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(PayActivity.this, "" + error.message, Toast.LENGTH_LONG);

                //登陆过期
                if (error.code == 1001) {

                    try {
                        DbManager dbManager = DbHelper.getDb();
                        dbManager.delete(UserEntity.class);

                        ToastUtil.showToast(PayActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);


                        Intent signInIntent = new Intent(PayActivity.this, LoginActivity.class);
                        startActivity(signInIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    //[支付类型,0:余额 1:支付宝 2:微信]
    public final void payByAlipay(PayEntity payEntity) {


        // Success from the alipay flow comes back through this static callback.
        AppState.alipayCallback = new PayCallback() {
            @Override
            public void onPayCallback() {
                new OrderPromptDialog(PayActivity.this).show();
            }
        };


        // The static callback is set before the request is sent, so it is in place whenever the
        // payment flow reports success. A later call to this method replaces it.
        final WalletRequest request = new WalletRequest(2);

        request.addParam("autoPay", payEntity.autoPay);
        request.addParam("payMode", payEntity.payMode);
        request.addParam("gameId", payEntity.gameId);
        request.addParam("platformId", payEntity.platformId);
        request.addParam("platformGameId", payEntity.platformGameId);
        request.addParam("partyId", payEntity.partyId);
        request.addParam("payment", payEntity.payment);
        request.addParam("payoff", payEntity.payoff);

        request.addParam("gameAccount", payEntity.gameAccount);

        request.addParam("gamePassword", payEntity.gamePassword);
        request.addParam("gameDistrictName", payEntity.gameDistrictName);
        request.addParam("gameNickname", payEntity.gameNickname);

        request.addParam("remark", payEntity.remark);
        request.addParam("isFirst", payEntity.isFirst);
        request.addParam("couponId", payEntity.couponId);

        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {

                try {
                    // The reply text is passed unchanged as payInfo to PayRunnable.
                    String payInfo = request.text;

                    PayManager payManager = PayManager.getInstance();

                    // PayManager is a shared instance, and its activity field is set before the
                    // worker thread starts. The runnable therefore sees this activity rather than
                    // one left from an earlier payment.
                    payManager.activity = PayActivity.this;
                    //在子线程中发起支付
                    try {
                        // An exception while creating or starting the thread is caught here, and
                        // the order prompt then never shows.
                        new Thread(new PayRunnable(payManager, payInfo)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(PayActivity.this, "" + error.message, Toast.LENGTH_SHORT);

                //登陆过期
                if (error.code == 1001) {

                    try {
                        DbManager dbManager = DbHelper.getDb();
                        dbManager.delete(UserEntity.class);

                        ToastUtil.showToast(PayActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);


                        Intent signInIntent = new Intent(PayActivity.this, LoginActivity.class);
                        startActivity(signInIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    //[支付类型,0:余额 1:支付宝 2:微信]
    public final void payByWechat(PayEntity payEntity) {


        // Unlike the alipay path, success arrives through this static PayListener in AppState. It
        // is set before sending, and a later call replaces it.
        AppState.wechatPayListener = new PayListener() {
            @Override
            public void onSuccess() {
                new OrderPromptDialog(PayActivity.this).show();
            }
        };


        final WalletRequest request = new WalletRequest(2);

        request.addParam("autoPay", payEntity.autoPay);
        request.addParam("payMode", payEntity.payMode);
        request.addParam("gameId", payEntity.gameId);
        request.addParam("platformId", payEntity.platformId);
        request.addParam("platformGameId", payEntity.platformGameId);
        request.addParam("partyId", payEntity.partyId);
        request.addParam("payment", payEntity.payment);
        request.addParam("payoff", payEntity.payoff);

        request.addParam("gameAccount", payEntity.gameAccount);

        request.addParam("gamePassword", payEntity.gamePassword);
        request.addParam("gameDistrictName", payEntity.gameDistrictName);
        request.addParam("gameNickname", payEntity.gameNickname);

        request.addParam("remark", payEntity.remark);
        request.addParam("isFirst", payEntity.isFirst);
        request.addParam("couponId", payEntity.couponId);

        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {

                try {
                    String payInfo = request.text;

                    PayManager payManager = PayManager.getInstance();
                    // Runs directly on the request callback's thread with the reply text, with no
                    // worker thread as in payByAlipay.
                    payManager.startWeChatPay(PayActivity.this, payInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(PayActivity.this, "" + error.message, Toast.LENGTH_SHORT);

                //登陆过期
                if (error.code == 1001) {

                    try {
                        DbManager dbManager = DbHelper.getDb();
                        dbManager.delete(UserEntity.class);

                        ToastUtil.showToast(PayActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);


                        Intent signInIntent = new Intent(PayActivity.this, LoginActivity.class);
                        startActivity(signInIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, later getIntent() calls return this new intent rather than the
        // launching one. The payEntity read in onCreate is not reloaded.
        setIntent(intent);
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.toString().contains("ok")) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance and the stored user each time the activity resumes, including
        // right after onCreate.
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 means a coupon was chosen, and requestCode is not checked. Any other
        // result, including backing out of the coupon screen, resets couponId to 0 and restores
        // the coupon-count text and the discount-only price.
        if (resultCode == 1) {

            if (data != null) {
                MyCouponEntity myCouponEntity = (MyCouponEntity) data.getSerializableExtra("couponInfo");

                couponId = myCouponEntity.id;
                int deductMoney = myCouponEntity.deduct;
                couponText.setText("-￥" + myCouponEntity.deduct);
                couponText.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_blue_54));
                double paymentMoney = Double.parseDouble(payment);

                //计算折扣
                if (deductMoney != 0) {
                    // Worked example: discount 8, payment "100" and deduct 20 give 8 / 10 * (100 -
                    // 20) = 64.0, shown as "64.00". With deduct 120 the result is -16.0, which is
                    // replaced by "0.00".
                    Double discountedPayment = discount / 10 * (paymentMoney - deductMoney);

                    // The pattern always keeps two decimals and uses DecimalFormat's default
                    // half-even rounding, so 64 becomes "64.00".
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    payoff = decimalFormat.format(discountedPayment);

                    if (discountedPayment < 0) {
                        payoff = decimalFormat.format(0);
                    }

                    payAmountText.setText(payoff);

                } else {
                    // A coupon that deducts 0 is priced like no coupon: discount 8 and payment
                    // "100" give "80.00".
                    Double discountedPayment = discount / 10 * paymentMoney;

                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    payAmountText.setText(payoff = decimalFormat.format(discountedPayment));
                }
            }
        } else {
            couponId = 0;
            // couponCount fills the text, so a count of 3 reports three usable coupons.
            couponText.setText("有" + couponCount + "张可用优惠券");
            couponText.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_blue_54));
            double paymentMoney = Double.parseDouble(payment);
            // Same price as a zero-deduct coupon: the discount factor times the entered amount,
            // without any coupon.
            Double discountedPayment = discount / 10 * paymentMoney;

            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            payAmountText.setText(payoff = decimalFormat.format(discountedPayment));
        }
    }
}
