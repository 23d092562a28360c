/*
 * Runs the payment and wallet flows through their screens under Robolectric. These are game
 * checkout with discounts and coupons, the order list, balance payment and recharge, wallet
 * records, session expiry, and invite earnings with withdrawal. Setup data is made with the app's
 * own requests through request, and checkout builds a PayActivity from a fixed PayEntity. Orders
 * are marked paid through the backend's markPaid before any paid state is checked, and
 * PayTask.setNextResultForTest presets the Alipay answer where a test needs its success path.
 * Navigation is followed by rebuilding each started intent into the next activity, and
 * asynchronous loads are awaited before text, rows or dialogs are read.
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.PayEntity;
import com.belvitec.zhizun.model.SmsCodeEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.google.gson.Gson;

import app.api.MiscListRequest;
import app.api.UserActionRequest;
import app.mine.callback.WithdrawRecordCallback;
import app.net.ApiError;
import app.net.RequestCallback;
import app.ui.BalanceDialog;
import app.ui.OrderPromptDialog;
import app.util2.AppUtils;
import app.util2.DbHelper;
import fragment.EarningsRecordFragment;
import app.mine2.BalanceFragment;
import app.mine2.BalanceLogFragment;
import app.mine2.InviteFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import support.Jobs;

/** J14 pay, J15 orders, J25-J27 wallet, recharge and balance records, J36-J37 earnings and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class PayAndWalletTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String started(Activity from) {
        // Returns the class name of the next started activity; if nothing was started, the null
        // intent makes this throw.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String text(View root, int id) {
        return text((TextView) root.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        // Looks the id up under the window's decor view, so any TextView in the activity's layout
        // can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void toast(String expected) {
        // Toasts raised from request callbacks appear later, so this waits until the latest toast
        // equals the expected text instead of reading it once.
        Jobs.await(expected, () -> expected.equals(Jobs.toast()));
    }

    /** The row views of a list once laid out. */
    private static View row(RecyclerView list, int position) {
        // An unspecified measure followed by a 1000 by 5000 layout makes the RecyclerView bind
        // rows, so their view holders can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checkout for 星辰传说 官方渠道 (first charge, 8.5 up to 100, then 8) with the amount typed in. */
    private static ActivityController<PayActivity> checkout(String amount) {
        // Gson accepts the unquoted keys because fromJson on a string reads leniently. isFirst 1
        // makes this a first charge and autoPay is set on the entity.
        PayEntity entity = new Gson().fromJson("{gameId:1,platformId:1,platformGameId:1,autoPay:1,isFirst:1,discount:8.5,"
                + "gameAccount:player1,stepDiscountList:[{start:0,end:100,out:8.5},{start:100,end:500,out:8}]}", PayEntity.class);
        ActivityController<PayActivity> controller =
                Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("payEntity", entity)).setup();
        PayActivity pay = controller.get();
        // The balance has to be loaded before typing. The coupon line is awaited afterwards
        // because it only fills in once an amount is present, as the empty-amount case in the
        // balance test shows.
        Jobs.await("balance", () -> text(pay.balanceText).startsWith("可用余额"));
        Jobs.type(pay, R.id.amountInput, amount);
        Jobs.await("coupons", () -> text(pay.couponText).endsWith("优惠券"));
        return controller;
    }

    /** Sends one of the app's requests with the given key, value pairs and waits for its success. */
    private static void request(ApiError request, String... params) {
        // Key, value pairs again, so the count must be even.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        final boolean[] done = {false};
        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(ApiError error) {
                // A failed setup request fails the test with the backend's message instead of
                // leaving done false.
                throw new AssertionError(error.message);
            }
        });
        Jobs.await(request.getUrl(), () -> done[0]);
    }

    private static void login(String phone) {
        // Logging in through the login screen switches the session between the invitee and the
        // referrer. The wait checks the account because a previous user could already be current.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.type(login, R.id.account_input, phone);
        Jobs.type(login, R.id.password_input, "abc123");
        Jobs.click(login, R.id.login_button);
        Jobs.await("login", () -> AppUtils.getCurrentUser() != null && phone.equals(AppUtils.getCurrentUser().account));
    }

    @Test
    public void checkoutWithCouponByAlipayOrWechatStaysUnpaidUntilTheBackendIsPaid() {
        Jobs.loggedInUser("13800001401");
        // Coupon 1 is claimed so that exactly one coupon is usable at 100.
        request(new UserActionRequest(4), "couponId", "1");
        PayActivity pay = checkout("600").get();
        // Worked prices: 600 lies beyond the last step's end of 500 and still gets 8, so 600 x 0.8
        // = 480.00. Typing 100, on the step boundary, gets 8.5, so 100 x 0.85 = 85.00.
        assertEquals("480.00", text(pay.payAmountText));
        assertEquals("折扣：8折", text(pay.discountText));
        Jobs.type(pay, R.id.amountInput, "100");
        assertEquals("85.00", text(pay.payAmountText));
        // The coupon count changes asynchronously after the amount does, so it gets its own wait.
        Jobs.await("coupon count", () -> "有1张可用优惠券".equals(text(pay.couponText)));

        Jobs.click(pay, R.id.couponLayout);
        // ChooseCouponActivity is started for a result. The test runs it from the captured intent,
        // then hands its result code and data back with receiveResult, as the system would.
        Intent chooseIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        ChooseCouponActivity choose = Robolectric.buildActivity(ChooseCouponActivity.class, chooseIntent).setup().get();
        Jobs.await("usable coupons", () -> choose.coupons.size() == 1);
        row(choose.couponList, 0).findViewById(R.id.view_coupon_item_select_layout).performClick();
        assertTrue(choose.isFinishing());
        shadowOf(pay).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("-￥10", text(pay.couponText));
        // The coupon comes off before the discount: (100 - 10) x 0.85 = 76.50, not 85.00 - 10 =
        // 75.00.
        assertEquals("76.50", text(pay.payAmountText));

        // Alipay is selected by default and no Alipay result is preset, so payment fails, but the
        // order already exists in the backend.
        Jobs.click(pay, R.id.payButton);
        toast("支付失败！");
        String orderId = Jobs.backend().lastOrderId();
        // Switching to WeChat with another amount creates a second order, which then fails because
        // no WeChat app is installed.
        Jobs.click(pay, R.id.wechatCheckBox);
        Jobs.type(pay, R.id.amountInput, "50");
        Jobs.click(pay, R.id.payButton);
        toast("未安装微信，请安装微信支付");

        // J15: both orders wait for payment until the backend has the first one paid
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Both orders are listed with the newer first, so row 1 is the first order, whose id was
        // kept.
        Jobs.await("orders", () -> orders.orders.size() == 2);
        // a failed load-more stays on the page it had
        Jobs.failing(() -> Jobs.loadMore(orders.refreshLayout));
        assertEquals(1, orders.pageNo);
        View first = row(orders.recyclerView, 1);
        assertEquals("待付款", text(first, R.id.view_order_item_status));
        // The detail button copies the order id and the cancel button copies the game account,
        // both to the clipboard.
        first.findViewById(R.id.view_order_item_detail).performClick();
        assertEquals("复制成功", Jobs.toast());
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.view_order_item_btn_cancel).performClick();
        assertEquals("player1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the refund button shows only on an abnormal order (status 3); its listener still answers here
        assertFalse(first.findViewById(R.id.view_order_item_btn_refund).isShown());
        first.findViewById(R.id.view_order_item_btn_refund).performClick();
        Intent contact = shadowOf(orders).getNextStartedActivity();
        // The class name and the type extra are joined so a single assertion checks both: the
        // refund path opens the online chat with type 3.
        assertEquals(NewCustomerActivity.class.getName() + 3, contact.getComponent().getClassName() + contact.getIntExtra("type", 0));

        // Marking the first order paid turns its userStatus to 99, shown as payment success in a
        // newly built order list.
        Jobs.backend().markPaid(orderId);
        OrderActivity paid = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Jobs.await("paid order", () -> paid.orders.size() == 2 && paid.orders.get(1).userStatus == 99);
        View paidRow = row(paid.recyclerView, 1);
        assertEquals("支付成功", text(paidRow, R.id.view_order_item_user_status));
        // paying again for the same account is a continued charge
        paidRow.findViewById(R.id.view_order_item_btn_pay).performClick();
        // The pay button on a paid order opens AutoPayActivity with the account filled in. Next
        // loads the benefit info and opens checkout as a continued charge at 9.5.
        AutoPayActivity again = next(paid, AutoPayActivity.class);
        assertEquals("player1", text(again.gameAccountInput));
        Jobs.click(again, R.id.ac_auto_pay_tv_next);
        Jobs.await("benefit", () -> again.payInfo != null);
        PayActivity continued = next(again, PayActivity.class);
        assertEquals("续充", text(continued.chargeTypeText));
        assertEquals("折扣：9.5折", text(continued.discountText));
    }

    @Test
    public void balanceTooLowOffersARechargeAndEnoughBalancePays() {
        Jobs.loggedInUser("13800001402");
        ActivityController<PayActivity> controller = checkout("100");
        PayActivity pay = controller.get();
        // Alipay starts selected, so this tap unchecks it and leaves no payment method chosen.
        Jobs.click(pay, R.id.alipayCheckBox);
        Jobs.click(pay, R.id.payButton);
        assertEquals("至少选择一种支付方式", Jobs.toast());
        // An empty amount sets the payable to 0 and puts the amount prompt in the coupon line.
        Jobs.type(pay, R.id.amountInput, "");
        assertEquals("0", text(pay.payAmountText));
        assertEquals("请输入充值金额", text(pay.couponText));
        // a lone decimal point is no amount yet
        Jobs.type(pay, R.id.amountInput, ".");
        // The lone point is removed from the field, so the pay button still finds no amount and
        // asks for one.
        assertEquals("", text(pay, R.id.amountInput));
        assertEquals("0", text(pay.payAmountText));
        Jobs.click(pay, R.id.payButton);
        assertEquals("请输入充值金额", Jobs.toast());
        Jobs.type(pay, R.id.amountInput, "100");
        // Choosing balance with a zero balance opens BalanceDialog, and its positive button leads
        // to the balance recharge screen.
        Jobs.click(pay, R.id.balanceCheckBox);
        Jobs.click(pay, R.id.payButton);
        BalanceDialog dialog = (BalanceDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        BalanceRechargeActivity recharge = next(pay, BalanceRechargeActivity.class);
        Jobs.type(recharge, R.id.inputAmount, "100");
        Jobs.click(recharge, R.id.ac_balance_recharge_check_zfb);
        Jobs.click(recharge, R.id.ac_balance_recharge_tv_pay);
        // The Alipay recharge fails without a preset result, but the recharge order exists, and
        // markPaid on it credits 100 to the balance.
        toast("支付失败！");
        Jobs.backend().markPaid(Jobs.backend().lastOrderId());

        // Pausing and resuming the checkout makes it read the balance again; balance reaching 100
        // shows that the reload happened.
        controller.pause().resume();
        Jobs.await("balance", () -> pay.balance == 100);
        Jobs.click(pay, R.id.payButton);
        Jobs.await("paid", () -> ShadowDialog.getLatestDialog() instanceof OrderPromptDialog);
        // Clicking the view with this id in the prompt dialog leads to the order list that next
        // expects.
        ShadowDialog.getLatestDialog().findViewById(2131231278).performClick();
        OrderActivity orders = next(pay, OrderActivity.class);
        Jobs.await("orders", () -> orders.orders.size() == 1);
        // The balance-paid order needed no markPaid and already shows as awaiting shipment.
        assertEquals("待发货", text(row(orders.recyclerView, 0), R.id.view_order_item_status));
        // The expense tab, at index 1 of the balance records, shows the 85.00 spent, which is 100
        // at the 8.5 step.
        BalanceLogFragment expense = (BalanceLogFragment) Robolectric.buildActivity(BalanceRecordActivity.class).setup().get().fragments.get(1);
        Jobs.await("expense", () -> expense.items.size() == 1);
        assertEquals("￥85.00", text(row(expense.recyclerView, 0), 2131231319));
    }

    @Test
    public void walletRechargeByAlipayShowsTheResultAndTheBalanceRecords() {
        Jobs.loggedInUser("13800002501");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // A new user's wallet shows a zero balance once it has loaded.
        Jobs.await("balance", () -> "￥0.00".equals(text(wallet, R.id.balance_text)));
        Jobs.click(wallet, R.id.recharge_btn);
        BalanceRechargeActivity recharge = next(wallet, BalanceRechargeActivity.class);
        Jobs.click(recharge, R.id.ac_balance_recharge_tv_pay);
        assertEquals("请输入充值金额", Jobs.toast());
        Jobs.type(recharge, R.id.inputAmount, "0");
        // 0 is cleared from the recharge field, as the lone point is on checkout.
        assertEquals("", text(recharge, R.id.inputAmount));
        Jobs.type(recharge, R.id.inputAmount, "50");
        Jobs.click(recharge, R.id.ac_balance_recharge_tv_pay);
        assertEquals("至少选择一种支付方式", Jobs.toast());
        Jobs.click(recharge, R.id.ac_balance_recharge_check_wx);
        Jobs.click(recharge, R.id.ac_balance_recharge_tv_pay);
        toast("未安装微信，请安装微信支付");
        Jobs.click(recharge, R.id.ac_balance_recharge_check_zfb);
        // The preset answer lets the Alipay call report success, so the screen moves on to the
        // result page.
        PayTask.setNextResultForTest("9000");
        Jobs.click(recharge, R.id.ac_balance_recharge_tv_pay);
        Jobs.await("result", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        PayResultActivity result = next(recharge, PayResultActivity.class);
        assertEquals("支付结果", text(result, R.id.titleText));
        Jobs.click(result, R.id.confirmButton);
        // Confirming on the result page finishes it together with the recharge and wallet screens.
        assertTrue(result.isFinishing() && recharge.isFinishing() && wallet.isFinishing());
        Jobs.backend().markPaid(Jobs.backend().lastOrderId());
        // Only after markPaid does a newly built wallet screen show the 50.00.
        MyWalletActivity topped = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Jobs.await("balance", () -> "￥50.00".equals(text(topped, R.id.balance_text)));

        Jobs.click(topped, R.id.balance_record_btn);
        BalanceRecordActivity records = next(topped, BalanceRecordActivity.class);
        // There are two tabs, with income first, where the recharge appears as a single record of
        // 50.00.
        assertEquals(2, records.tabLayout.getTabCount());
        BalanceFragment income = (BalanceFragment) records.fragments.get(0);
        Jobs.await("records", () -> income.items.size() == 1);
        View recharged = row(income.recyclerView, 0);
        assertEquals("余额充值", text(recharged, 2131231320));
        assertEquals("￥50.00", text(recharged, 2131231319));
    }

    @Test
    public void anExpiredSessionClearsTheUserAndOpensLogin() throws Exception {
        UserEntity user = Jobs.loggedInUser("13800002502");
        user.token = "expired";
        // The saved expired token makes the wallet's first request fail, which clears the user and
        // opens login.
        DbHelper.getDb().saveOrUpdate(user);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Jobs.await("logged out", () -> AppUtils.getCurrentUser() == null);
        toast("登陆过期请重新登录！");
        assertEquals(LoginActivity.class.getName(), started(wallet));
        // the order list sends a logged-out user to login once and closes, so back does not loop
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(orders));
        // Finishing the order list after starting login keeps back from returning to a screen that
        // would send the user to login again.
        assertTrue(orders.isFinishing());
    }

    @Test
    public void earningsFromAnInviteeCanBeWithdrawnWithinTheRule() throws Exception {
        // The referrer stays logged in while the invitee is registered with pid set to the
        // referrer's id.
        UserEntity referrer = Jobs.loggedInUser("13800003601");
        MiscListRequest code = new MiscListRequest(17);
        request(code, "phone", "13800003602", "type", "1");
        request(new UserActionRequest(3), "phone", "13800003602", "password", AppUtils.md5("abc123"),
                "code", Jobs.backend().lastCode("13800003602"), "codeId", ((SmsCodeEntity) code.payload).codeId + "",
                "pid", referrer.userId + "");
        // The invitee logs in and pays 400 by Alipay with a preset success, and markPaid settles
        // the order in the backend.
        login("13800003602");
        PayActivity pay = checkout("400").get();
        PayTask.setNextResultForTest("9000");
        Jobs.click(pay, R.id.payButton);
        Jobs.await("alipay paid", () -> ShadowDialog.getLatestDialog() instanceof OrderPromptDialog);
        Jobs.backend().markPaid(Jobs.backend().lastOrderId());

        login("13800003601");
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        // Worked numbers: 400 at the 8 step is 320.00 paid, and 16.00 is 5% of that. It is both
        // the withdrawable amount and the accumulated amount.
        Jobs.await("earnings", () -> "￥16.00".equals(text(earnings.withdrawalText)));
        assertEquals("16.00", text(earnings.accumulatedText));
        EarningsRecordFragment profits = (EarningsRecordFragment) earnings.fragments.get(0);
        InviteFragment invites = (InviteFragment) earnings.fragments.get(1);
        Jobs.await("records", () -> profits.items.size() == 1 && invites.items.size() == 1);
        View profit = row(profits.recyclerView, 0);
        assertEquals("13800003602", text(profit, R.id.view_earnings_child_account));
        assertEquals("16.00", text(profit, R.id.view_earnings_money));

        Jobs.click(earnings, R.id.tv_withdraw);
        ActivityController<WithdrawActivity> withdrawing =
                Robolectric.buildActivity(WithdrawActivity.class, shadowOf(earnings).getNextStartedActivity()).setup();
        WithdrawActivity withdraw = withdrawing.get();
        // The withdrawal rule loads asynchronously, and minAmount 10 shows it has arrived. The
        // Alipay bind row stays visible while no account is bound.
        Jobs.await("rule", () -> withdraw.minAmount == 10);
        assertEquals("1.单笔提现金额最低10元", text(withdraw.ruleView));
        assertEquals(View.VISIBLE, withdraw.aliCardLayout.getVisibility());
        Jobs.type(withdraw, R.id.et_withdraw_amount, "10");
        Jobs.click(withdraw, R.id.tv_withdraw_submit);
        toast("请先绑定支付宝账号");
        Jobs.type(withdraw, R.id.et_withdraw_amount, "");
        Jobs.click(withdraw, R.id.rl_app_alicard);
        assertEquals(AlipayInfoActivity.class.getName(), started(withdraw));
        // The account is bound by request instead of through AlipayInfoActivity. Pause and resume
        // make the screen reload and hide the bind row.
        request(new UserActionRequest(8), "aliCard", "alipay@example.com", "aliRename", "张三");
        withdrawing.pause().resume();
        Jobs.await("bound account", () -> withdraw.aliCardLayout.getVisibility() == View.GONE);
        Jobs.click(withdraw, R.id.tv_withdraw_submit);
        assertEquals("请输入提现金额", Jobs.toast());
        // The checks run in order. Below 10 is rejected on the spot, 5001 is over the 5000 daily
        // limit, 20 is more than the 16.00 available, and 10 succeeds. The awaited toasts come
        // back asynchronously.
        Jobs.type(withdraw, R.id.et_withdraw_amount, "9.99");
        Jobs.click(withdraw, R.id.tv_withdraw_submit);
        assertEquals("单笔提现金额最低10元", Jobs.toast());
        Jobs.type(withdraw, R.id.et_withdraw_amount, "5001");
        Jobs.click(withdraw, R.id.tv_withdraw_submit);
        toast("每日最多提现5000元");
        Jobs.type(withdraw, R.id.et_withdraw_amount, "20");
        Jobs.click(withdraw, R.id.tv_withdraw_submit);
        toast("可提现收益不足");
        Jobs.type(withdraw, R.id.et_withdraw_amount, "10");
        Jobs.click(withdraw, R.id.tv_withdraw_submit);
        toast("申请成功！");
        assertTrue(withdraw.isFinishing());

        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        Jobs.click(again, R.id.tv_app_right1);
        // A fresh withdraw screen's right title button opens the withdrawal records, where the new
        // request waits for review.
        WithdrawRecordActivity drawn = next(again, WithdrawRecordActivity.class);
        Jobs.await("withdrawals", () -> drawn.records.size() == 1);
        View draw = row(drawn.recyclerView, 0);
        assertEquals("待审核", text(draw, 2131231072));
        // Tapping this view in the record row opens CustomerActivity.
        draw.findViewById(2131231065).performClick();
        assertEquals(CustomerActivity.class.getName(), started(drawn));

        // a failed load-more, then a failed refresh, keep the loaded records
        UserEntity expired = AppUtils.getCurrentUser();
        // Saving an expired token makes the next record request fail as an expired session, which
        // clears the current user; that is what the next waits detect.
        expired.token = "expired";
        DbHelper.getDb().saveOrUpdate(expired);
        // The callback built on the records screen runs load-more directly. After it fails, the
        // list stays visible on page 1.
        new WithdrawRecordCallback(drawn).onLoadMore();
        Jobs.await("load-more failed", () -> AppUtils.getCurrentUser() == null);
        assertEquals(View.VISIBLE, drawn.refreshLayout.getVisibility());
        assertEquals(1, drawn.pageNo);
        // The user is saved back so that the refresh sends the expired token as well and fails the
        // same way.
        DbHelper.getDb().saveOrUpdate(expired);
        drawn.loadRecords();
        Jobs.await("refresh failed", () -> AppUtils.getCurrentUser() == null);
        assertEquals(View.VISIBLE, drawn.refreshLayout.getVisibility());
    }
}
