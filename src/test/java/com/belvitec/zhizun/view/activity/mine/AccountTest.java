/*
 * Covers login, phone registration and password reset through their screens against the test
 * backend. refuses() feeds one screen a chain of inputs and checks the toast each click gives;
 * typed text stays in its field, so each step builds on the inputs before it. Registration and
 * reset each run as two fragment steps inside one activity: the first sends an SMS code, which the
 * test reads back with Jobs.backend().lastCode, and the second sets the password. A successful
 * login stores the current user, read through AppUtils.getCurrentUser().
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.base.MainActivity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

import java.time.Duration;

import app.mine2.ForgetPwdPhoneFragment;
import app.mine2.PhoneRegisterFragment;
import app.util2.AppUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import support.Jobs;

/** J16 log in, J17 register by phone, J18 forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /**
     * Builds the screen and runs it through to resumed.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Steps of (field id or 0, text, toast): types the text, clicks button, awaits the toast. */
    static void refuses(Activity activity, int button, Object... steps) {
        // Steps come in threes; a field id of 0 means click without typing, and the text is then
        // unused and may be null.
        for (int i = 0; i < steps.length; i += 3) {
            if ((int) steps[i] != 0) Jobs.type(activity, (int) steps[i], (String) steps[i + 1]);
            Jobs.click(activity, button);
            String toast = (String) steps[i + 2];
            // Waits for the toast to be exactly this text, so an earlier toast does not satisfy a
            // later step.
            Jobs.await(toast, () -> toast.equals(Jobs.toast()));
        }
    }

    /**
     * Types the account and password and clicks login without waiting; callers wait for the toast
     * or for the screen to finish.
     */
    private static LoginActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        Jobs.type(login, R.id.account_input, account);
        Jobs.type(login, R.id.password_input, password);
        Jobs.click(login, R.id.login_button);
        return login;
    }

    @Test
    public void loginRefusesBadInputAndAWrongPasswordThenStoresTheUserTheMineTabShows() {
        // Registers the account with the backend before the screen tries to log in with it.
        Jobs.signUp("13800000016", "abc123");
        LoginActivity login = login("", "");
        assertEquals("请输入账号！", Jobs.toast());
        // Each step fixes the previous fault: bad account format, missing password, too short a
        // password, wrong password, then the right one.
        refuses(login, R.id.login_button, R.id.account_input, "ab-1", "账号格式不正确！",
                R.id.account_input, "13800000016", "请输入密码！", R.id.password_input, "abc", "密码格式不正确！",
                R.id.password_input, "abc124", "账号或密码错误", R.id.password_input, "abc123", "登陆成功!");
        assertTrue(login.isFinishing());
        assertEquals("13800000016", AppUtils.getCurrentUser().account);
        View mine = start(MainActivity.class).mineFragment.getView();
        // The mine tab shows the new user's nickname, ending in the account's last four digits,
        // and hides its login prompt.
        Jobs.await("user info", () -> "用户0016".contentEquals(((TextView) mine.findViewById(R.id.nickname)).getText()));
        assertEquals(View.GONE, mine.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void registerByPhoneSignsUpAndLogsIn() {
        ActivityController<PhoneRegisterActivity> screen = Robolectric.buildActivity(PhoneRegisterActivity.class).setup();
        PhoneRegisterActivity reg = screen.get();
        // The first fragment is the phone step, which loads the agreement and policy articles.
        PhoneRegisterFragment step1 = (PhoneRegisterFragment) reg.fragmentManager.getFragments().get(0);
        Jobs.await("articles", () -> step1.articleEntityAgreement != null && step1.articleEntityPolicy != null);
        Jobs.click(reg, R.id.user_policy_link);
        Intent article = shadowOf(reg).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), article.getComponent().getClassName());
        // The policy link opens the article page with article 48.
        assertEquals(48, ((ArticleEntity) article.getSerializableExtra("articleEntity")).id);

        ((CheckBox) reg.findViewById(R.id.user_agreement_checkBox)).setChecked(true);
        Jobs.type(reg, R.id.phone_input, "13800000017");
        Jobs.click(reg, R.id.send_code_button);
        Jobs.await("code", () -> step1.smsCodeId != null);
        assertEquals("验证码发送成功", Jobs.toast());
        TextView send = reg.findViewById(R.id.send_code_button);
        assertTrue(send.getText().toString().endsWith("秒重新获取"));
        // leaving the screen (to read the SMS) and coming back keeps the countdown going
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());

        Jobs.type(reg, R.id.verification_code_input, Jobs.backend().lastCode("13800000017"));
        Jobs.click(reg, R.id.register_button);
        // Runs the queued switch to the password step before its fields are typed.
        ShadowLooper.idleMainLooper();
        Jobs.type(reg, R.id.password_input, "abc123");
        Jobs.type(reg, R.id.repeat_password_input, "abc123");
        Jobs.click(reg, R.id.register_confirm_button);
        Jobs.await("register and login", reg::isFinishing);
        assertEquals("登陆成功!", Jobs.toast());
        assertEquals("13800000017", AppUtils.getCurrentUser().account);
    }

    @Test
    public void registerRefusesBadInputATakenPhoneAndAWrongCode() {
        Jobs.signUp("13800001017", "abc123");
        PhoneRegisterActivity reg = start(PhoneRegisterActivity.class);
        // Without the agreement ticked, the send button refuses before the phone is checked.
        refuses(reg, R.id.send_code_button, 0, null, "请先勾选用户注册协议！");
        ((CheckBox) reg.findViewById(R.id.user_agreement_checkBox)).setChecked(true);
        refuses(reg, R.id.send_code_button, 0, null, "请输入手机号！");
        refuses(reg, R.id.register_button, R.id.phone_input, "1380000", "手机号码格式不正确！");
        // A phone that is already registered gets no code.
        refuses(reg, R.id.send_code_button, R.id.phone_input, "13800001017", "该手机号已注册");
        refuses(reg, R.id.register_button, R.id.phone_input, "13800002017", "请输入验证码！");
        // A wrong code still moves to the password step; it is refused only when the form is
        // submitted, with 验证码错误.
        Jobs.type(reg, R.id.verification_code_input, "000000");
        Jobs.click(reg, R.id.register_button);
        ShadowLooper.idleMainLooper();
        // The password checks come in order: missing password, missing repeat, mismatch, then a
        // format too short for both fields.
        refuses(reg, R.id.register_confirm_button, 0, null, "请输入密码！", R.id.password_input, "abc", "请输入重复密码！",
                R.id.repeat_password_input, "abd", "两次密码不一致！", R.id.repeat_password_input, "abc", "密码格式不正确！");
        Jobs.type(reg, R.id.password_input, "abc123");
        refuses(reg, R.id.register_confirm_button, R.id.repeat_password_input, "abc123", "验证码错误");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItBySmsCode() {
        Jobs.signUp("13800000018", "abc123");
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        ForgetPwdPhoneFragment phone = (ForgetPwdPhoneFragment) forget.fragmentManager.getFragments().get(0);
        Jobs.type(forget, R.id.fp_user_phone, "13800000018");
        Jobs.click(forget, R.id.fp_send_code);
        // codeId is set once the reply to the send request arrives.
        Jobs.await("code", () -> phone.codeId != null);
        assertEquals("验证码发送成功", Jobs.toast());
        Jobs.type(forget, R.id.fp_user_code, Jobs.backend().lastCode("13800000018"));
        Jobs.click(forget, R.id.fp_next);
        ShadowLooper.idleMainLooper();
        Jobs.type(forget, R.id.rp_user_password, "new_pw1");
        Jobs.type(forget, R.id.rp_user_confirm, "new_pw1");
        Jobs.click(forget, R.id.rp_submit);
        Jobs.await("reset", forget::isFinishing);
        assertEquals("修改成功！", Jobs.toast());
        // Logging in with the new password shows that the reset reached the backend.
        LoginActivity login = login("13800000018", "new_pw1");
        Jobs.await("login", login::isFinishing);
        assertEquals("13800000018", AppUtils.getCurrentUser().account);
    }

    @Test
    public void forgotPasswordRefusesBadInputAndAnUnknownPhone() {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        refuses(forget, R.id.fp_send_code, 0, null, "请输入手机号！");
        refuses(forget, R.id.fp_next, R.id.fp_user_phone, "2380000", "手机号码格式不正确！");
        refuses(forget, R.id.fp_send_code, R.id.fp_user_phone, "13800001018", "该手机号未注册");
        refuses(forget, R.id.fp_next, 0, null, "请输入验证码！");
        Jobs.type(forget, R.id.fp_user_code, "000000");
        Jobs.click(forget, R.id.fp_next);
        ShadowLooper.idleMainLooper();
        // The same password checks as in registration, in the same order.
        refuses(forget, R.id.rp_submit, 0, null, "请输入密码！", R.id.rp_user_password, "abc", "请输入重复密码！",
                R.id.rp_user_confirm, "abd", "两次密码不一致！", R.id.rp_user_confirm, "abc", "密码格式不正确！");
        Jobs.type(forget, R.id.rp_user_password, "abc123");
        // The unknown phone is refused again on submit, and the screen stays open.
        refuses(forget, R.id.rp_submit, R.id.rp_user_confirm, "abc123", "该手机号未注册");
        assertFalse(forget.isFinishing());
    }
}
