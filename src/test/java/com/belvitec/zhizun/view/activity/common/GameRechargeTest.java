/*
 * Walks a game's recharge platform list to its three pay forms and on to PayActivity. payButton
 * builds the platform list, checks the row count and the pay label of row i, taps it and returns
 * the started intent, which each test builds into AutoPayActivity, ArtificialPayActivity or
 * AccountPayActivity. Each form is first submitted with empty fields to check the validation
 * toast, then filled with Jobs.type; checkout asserts the next start is PayActivity and reads the
 * serialized PayEntity it carries.
 */
package com.belvitec.zhizun.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.PayEntity;
import com.belvitec.zhizun.view.activity.mine.AccountPayActivity;
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;
import com.belvitec.zhizun.view.activity.mine.AutoPayActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.PayActivity;

import app.ui.PayRuleDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import support.Jobs;

/** J13: a game's recharge platforms, their auto, artificial and account pay screens, on to checkout. */
@RunWith(RobolectricTestRunner.class)
public class GameRechargeTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /** Opens the game's platform list and taps the pay button of row i; returns the screen it opens. */
    private static Intent payButton(String gameId, int count, int i, String label) {
        Intent intent = new Intent().putExtra("gameId", gameId).putExtra("gameName", "g");
        PlatformGameRechargeActivity list = Robolectric.buildActivity(PlatformGameRechargeActivity.class, intent).setup().get();
        // Waits for the platform reply before the adapter rows are counted.
        Jobs.await("platforms", () -> list.platforms.size() > 0);
        assertEquals(count, list.rechargeList.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row outside the list, so its button can
        // be clicked without any layout.
        View row = list.rechargeList.getAdapter().getView(i, null, list.rechargeList);
        TextView button = row.findViewById(R.id.item_platform_game_recharge_tv_pay);
        assertEquals(label, button.getText().toString());
        button.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Taps a rule icon; returns the tip of the rule dialog it opens. */
    private static String ruleDialog(Activity activity, int id) {
        // Counts shown dialogs before the tap so the wait ends only when a new one appears; if the
        // latest dialog is not a PayRuleDialog the cast throws ClassCastException.
        int shown = ShadowDialog.getShownDialogs().size();
        Jobs.click(activity, id);
        Jobs.await("rule dialog", () -> ShadowDialog.getShownDialogs().size() > shown);
        return ((PayRuleDialog) ShadowDialog.getLatestDialog()).tipText.getText().toString();
    }

    private static PayEntity checkout(Activity from) {
        // Consumes the oldest unread start and throws NullPointerException if there is none.
        Intent pay = shadowOf(from).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return (PayEntity) pay.getSerializableExtra("payEntity");
    }

    @Test
    public void autoRechargeShowsTheRuleAndGoesToCheckoutWithTheFirstChargeSteps() {
        Jobs.loggedInUser("13800001301");
        // Game 1 has two platforms, and row 0 is the automatic one.
        Intent auto = payButton("1", 2, 0, "充值(自动)");
        assertEquals(AutoPayActivity.class.getName(), auto.getComponent().getClassName());
        AutoPayActivity pay = Robolectric.buildActivity(AutoPayActivity.class, auto).setup().get();
        Jobs.await("rule", () -> pay.payRule != null && pay.payRule.name != null);
        assertEquals("官方渠道", pay.hintTextView.getText().toString());
        assertEquals("可以拆分", pay.statusTextView.getText().toString());
        assertEquals("不可叠加", pay.ruleTextView.getText().toString());
        assertEquals("请填写正确的游戏账号", ruleDialog(pay, R.id.ac_auto_pay_iv_rule));

        // Next with no account shows the account toast; after typing one, the benefit reply fills
        // payInfo and PayActivity is started.
        Jobs.click(pay, R.id.ac_auto_pay_tv_next);
        assertEquals("请输入游戏帐号", Jobs.toast());
        Jobs.type(pay, R.id.gameAccount, "player1");
        Jobs.click(pay, R.id.ac_auto_pay_tv_next);
        Jobs.await("benefit", () -> pay.payInfo != null);
        PayEntity entity = checkout(pay);
        // The first-charge flag, 8.5 discount and two step discounts come from the benefit reply,
        // and the typed account is carried through.
        assertEquals("1", entity.isFirst);
        assertEquals("8.5", entity.discount);
        assertEquals(2, entity.stepDiscountList.size());
        assertEquals("player1", entity.gameAccount);
    }

    @Test
    public void artificialAndAccountRechargeCheckTheirFields() {
        // Built with no user and no extras, the platform list sends the guest straight to
        // LoginActivity.
        PlatformGameRechargeActivity guest = Robolectric.buildActivity(PlatformGameRechargeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        Jobs.loggedInUser("13800001302");
        Intent artificial = payButton("1", 2, 1, "充值(人工)");
        ArtificialPayActivity manual = Robolectric.buildActivity(ArtificialPayActivity.class, artificial).setup().get();
        Jobs.await("rule", () -> manual.platformPayRule != null);
        // The two hint views are concatenated and compared as one string.
        assertEquals("不可拆分可以叠加", manual.hintNine.getText().toString() + manual.hintTen.getText());
        assertEquals("人工充值请耐心等待", ruleDialog(manual, R.id.artificial_rule_button));
        Jobs.click(manual, R.id.artificial_confirm_button);
        assertEquals("请输入游戏帐号", Jobs.toast());
        Jobs.type(manual, R.id.artificial_game_account_input, "player2");
        Jobs.click(manual, R.id.artificial_confirm_button);
        Jobs.await("benefit", () -> manual.payEntity != null);
        assertEquals("8.5", checkout(manual).discount);

        // Game 2 has a single platform, whose pay button opens the account form.
        Intent account = payButton("2", 1, 0, "充值(上号)");
        AccountPayActivity form = Robolectric.buildActivity(AccountPayActivity.class, account).setup().get();
        Jobs.await("rule", () -> form.platformPayRule != null);
        assertEquals("官方渠道", form.hintOne.getText().toString());
        assertEquals("请填写正确的游戏账号", ruleDialog(form, R.id.rule_button));
        String[] toasts = {"请输入游戏帐号", "请输入密码", "请输入区服信息", "请输入游戏角色信息"};
        int[] fields = {R.id.game_account_input, R.id.game_password_input, R.id.game_district_input, R.id.game_nickname_input};
        // Each submit stops at the first empty field, in the order account, password, district,
        // nickname; that field is filled with "v" plus its index before the next submit, so the
        // fifth submit goes through.
        for (int i = 0; i < fields.length; i++) {
            Jobs.click(form, R.id.submit_button);
            assertEquals(toasts[i], Jobs.toast());
            Jobs.type(form, fields[i], "v" + i);
        }
        Jobs.click(form, R.id.submit_button);
        Jobs.await("benefit", () -> form.payEntity != null);
        PayEntity entity = checkout(form);
        // The password is "v1" from the loop, and game 2's discount is 10.
        assertEquals("v1", entity.gamePassword);
        assertEquals("10", entity.discount);
    }
}
