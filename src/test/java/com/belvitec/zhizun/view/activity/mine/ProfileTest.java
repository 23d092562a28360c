/*
 * Drives the profile screens of the "mine" section end to end under Robolectric: nickname and
 * avatar, password change, logout, real-name verification and Alipay binding. Each test logs a
 * user in through Jobs, opens UserInfoActivity and reaches the sub-screen by clicking its row, so
 * the started intent is checked and then built into the next activity. Form checks go through
 * AccountTest.refuses, and background work is waited for with Jobs.await before asserting on the
 * views or on AppUtils.getCurrentUser(). Picture flows feed results back by hand, writing files
 * before each result is delivered.
 */
package com.belvitec.zhizun.view.activity.mine;

import static com.belvitec.zhizun.view.activity.mine.AccountTest.refuses;
import static com.belvitec.zhizun.view.activity.mine.AccountTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.common.ArticleWebActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import app.util2.AppUtils;
import app.util2.DbHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import support.Jobs;

/** J20 profile, J21 change password, J22 log out, J23 real-name verification, J24 Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Bytes written wherever the avatar flow must find a picture that decodes, in contrast to the
     * text written as a broken crop further down.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Before
    public void setUp() {
        Jobs.backend();
    }

    /** Clicks button in from and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        Jobs.click(from, button);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the intent that was actually started keeps its extras, and setup() runs
        // the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** What the gallery's provider answers for a picked photo: its file path in _data, or no row for null. */
    private static BaseCursor gallery(String path) {
        // Answers column 0 for any column name and the same path for any column, so the screen's
        // lookup of the file path gets the given value; moveToFirst is false for a null path, so
        // gallery(null) reads as an empty result.
        return new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return path != null;
            }

            @Override
            public String getString(int column) {
                return path;
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameIsChangedAndAvatarUploadedFromCameraAndGallery() throws Exception {
        Jobs.loggedInUser("13800000020");
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = screen.get();
        assertEquals("13800000020", text(info, R.id.userinfo_text_account_nickname));
        SetNickNameActivity nick = open(info, R.id.userinfo_layout_nickname, SetNickNameActivity.class);
        // The arguments after the button come in threes: a field id, the text put there, and the
        // message expected after clicking; the leading 0 and null mean a click with nothing typed.
        refuses(nick, R.id.saveButton, 0, null, "请输入昵称！", R.id.nicknameInput, "新昵称", "修改成功！");
        assertTrue(nick.isFinishing());
        assertEquals("新昵称", AppUtils.getCurrentUser().nickname);
        // Pausing and resuming makes the screen reload the user, which is how the saved nickname
        // reaches the nickname row.
        screen.pause().resume();
        Jobs.await("refreshed", () -> "新昵称".equals(text(info, R.id.userinfo_text_nickname)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Jobs.click(info, R.id.userinfo_picture);
        assertTrue(info.avatarPopup.isShowing());
        info.avatarPopup.contentView.findViewById(R.id.popwnd_user_take_picture).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        // The camera result is read from the file at imagePath, so the picture has to be there
        // before the result is delivered; the crop request only follows once it is.
        Files.write(new File(info.imagePicker.imagePath).toPath(), PNG);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // Same rule for the crop: the cropped file must exist when RESULT_OK arrives, otherwise
        // there is nothing to upload.
        Files.write(info.imagePicker.cropFile.toPath(), PNG);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Jobs.await("avatar saved", () -> AppUtils.getCurrentUser().headUrl.contains("/upload/"));
        // the saved user is the one refreshed on return, with the new nickname
        assertEquals("新昵称", AppUtils.getCurrentUser().nickname);

        // from the gallery: the picked photo is cropped and uploaded, and stays in the gallery
        String cameraHead = AppUtils.getCurrentUser().headUrl;
        File photo = new File(AppUtils.getDownloadDir("image"), "gallery.png");
        Files.write(photo.toPath(), PNG);
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // Maps the picked URI to a cursor whose row holds the photo's real path, the way a local
        // gallery answers.
        shadowOf(info.getContentResolver()).setCursor(picked, gallery(photo.getAbsolutePath()));
        Jobs.click(info, R.id.userinfo_picture);
        info.avatarPopup.contentView.findViewById(R.id.popwnd_user_take_choose).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadowOf(info).getNextStartedActivityForResult();
        Files.write(info.imagePicker.cropFile.toPath(), PNG);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Jobs.await("gallery avatar saved", () -> !cameraHead.equals(AppUtils.getCurrentUser().headUrl));
        // The upload works on a cropped copy, so the user's own photo must remain.
        assertTrue(photo.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures for real, so a broken one gives no bitmap
    public void anAvatarThatCannotBeUsedLeavesTheProfileAsItWas() throws Exception {
        // Each of the three cases below must leave headUrl equal to the value read before them.
        Jobs.loggedInUser("13800000025");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String head = AppUtils.getCurrentUser().headUrl;

        // a gallery entry without a file path (a cloud or documents provider) is not cropped
        Uri cloud = Uri.parse("content://cloud.example/images/8");
        shadowOf(info.getContentResolver()).setCursor(cloud, gallery(null));
        Jobs.click(info, R.id.userinfo_picture);
        info.avatarPopup.contentView.findViewById(R.id.popwnd_user_take_choose).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(cloud));
        // No path means nothing to crop, so no further activity is started.
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // a photo that does not decode is dropped
        Jobs.click(info, R.id.userinfo_picture);
        info.avatarPopup.contentView.findViewById(R.id.popwnd_user_take_picture).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        Files.write(new File(info.imagePicker.imagePath).toPath(), PNG);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        Files.write(info.imagePicker.cropFile.toPath(), "not a picture".getBytes());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // the camera answers a screen that the system has rebuilt meanwhile, which holds no picker
        UserInfoActivity rebuilt = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A freshly built screen gets a result it never asked for; it must neither fail nor change
        // the avatar.
        rebuilt.onActivityResult(10001, Activity.RESULT_OK, new Intent());
        assertEquals(head, AppUtils.getCurrentUser().headUrl);
    }

    @Test
    public void changePasswordRefusesBadInputAndAWrongOldOneThenLogsOut() throws Exception {
        Jobs.loggedInUser("13800000021");
        UserInfoActivity info = start(UserInfoActivity.class);
        ChangePwdActivity change = open(info, R.id.userinfo_layout_changepwd, ChangePwdActivity.class);
        // Walks each check in order: "abc" fails the old-password format while "abc124" passes it;
        // "xy" fails both new and repeat formats; "xyz788" does not match "xyz789"; the server
        // then rejects "abc124" as the old password, and "abc123" succeeds.
        refuses(change, R.id.ac_change_pwd_tv_submit, 0, null, "请输入旧密码！",
                R.id.oldPassword, "abc", "旧密码格式不正确！", R.id.oldPassword, "abc124", "请输入新密码！",
                R.id.newPassword, "xy", "新密码格式不正确！", R.id.newPassword, "xyz789", "请输入重复密码！",
                R.id.confirmPassword, "xy", "重复密码格式不正确！", R.id.confirmPassword, "xyz788", "两次密码不一致！",
                R.id.confirmPassword, "xyz789", "原密码错误", R.id.oldPassword, "abc123", "修改成功！");
        assertTrue(change.isFinishing());
        // A successful change ends the session: the profile screen closes too and no user is left
        // logged in.
        assertTrue(info.isFinishing());
        assertNull(AppUtils.getCurrentUser());
        Intent next = shadowOf(change).getNextStartedActivity();
        // The intent started from the password screen is the login screen; logging in with the new
        // password proves it was stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Jobs.type(login, R.id.account_input, "13800000021");
        Jobs.type(login, R.id.password_input, "xyz789");
        Jobs.click(login, R.id.login_button);
        Jobs.await("login", login::isFinishing);
        assertEquals("13800000021", AppUtils.getCurrentUser().account);
    }

    @Test
    public void logoutEndsTheSessionAndDropsTheUser() throws Exception {
        UserEntity user = Jobs.loggedInUser("13800000022");
        UserInfoActivity info = start(UserInfoActivity.class);
        Jobs.click(info, R.id.userinfo_text_logout);
        Jobs.await("logout", info::isFinishing);
        assertNull(AppUtils.getCurrentUser());
        // the old session no longer counts: a stale copy of the row is sent to login
        DbHelper.getDb().saveOrUpdate(user);
        UserInfoActivity stale = start(UserInfoActivity.class);
        Jobs.await("expiry", () -> AppUtils.getCurrentUser() == null);
        assertEquals("登陆过期请重新登录！", Jobs.toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameRefusesBadInputThenIsVerifiedAndShownMasked() throws Exception {
        Jobs.loggedInUser("13800000023");
        UserInfoActivity info = start(UserInfoActivity.class);
        SetIdCardActivity card = open(info, R.id.userinfo_layout_idcard, SetIdCardActivity.class);
        // A hidden status panel means the account is not verified yet, so the form is shown.
        Jobs.await("status", () -> card.statusLayout.getVisibility() == View.GONE);
        Jobs.click(card, R.id.agreementButton);
        Jobs.await("agreement", () -> card.articleEntity != null);
        // Clicking the agreement loads its article before opening it in ArticleWebActivity.
        assertEquals(262, card.articleEntity.id);
        assertEquals(ArticleWebActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Each value passes once the one after it is refused: "Zhang" fails the name check but a
        // name with a middle dot passes; 14 digits fail the ID check, 18 ending in X pass;
        // submitting is then blocked until the agreement box is checked.
        refuses(card, R.id.submitButton, 0, null, "请输入姓名！", R.id.nameInput, "Zhang", "姓名格式不正确！",
                R.id.nameInput, "阿依·买买提", "请输入身份证号！", R.id.idCardInput, "11010519491231", "身份证号格式不正确！",
                R.id.idCardInput, "11010519491231002X", "请先勾选实名认证服务协议！");
        ((CheckBox) card.findViewById(R.id.agreementCheckBox)).setChecked(true);
        // Only the name is replaced; the ID number typed above is still in its field.
        refuses(card, R.id.submitButton, R.id.nameInput, "张三", "认证成功！");
        assertTrue(card.isFinishing());

        // A new screen for a verified user shows the status panel instead of the name form.
        SetIdCardActivity done = start(SetIdCardActivity.class);
        Jobs.await("status", () -> done.statusLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.nameContainer.getVisibility());
        assertEquals("张三", text(done, R.id.statusText));
        // The ID number 11010519491231002X is shown as its first four and last four characters
        // with four stars between.
        assertEquals("1101****002X", text(done, R.id.nameHint));

        // a login that has expired meanwhile sends the submit to login
        DbHelper.getDb().delete(UserEntity.class);
        Jobs.type(done, R.id.nameInput, "张三");
        Jobs.type(done, R.id.idCardInput, "11010519491231002X");
        ((CheckBox) done.findViewById(R.id.agreementCheckBox)).setChecked(true);
        Jobs.click(done, R.id.submitButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayAccountIsBoundAndShown() throws Exception {
        Jobs.loggedInUser("13800000024");
        UserInfoActivity info = start(UserInfoActivity.class);
        AlipayInfoActivity alipay = open(info, R.id.userinfo_layout_alipay, AlipayInfoActivity.class);
        // A hidden account row means no Alipay account is bound yet, so the input form is shown.
        Jobs.await("binding", () -> alipay.aliAccountRow.getVisibility() == View.GONE);
        refuses(alipay, R.id.save_button, 0, null, "请输入姓名！", R.id.name_input, "张三", "请输入支付宝账号！",
                R.id.alipay_account_input, " zs@example.com ", "保存成功！");
        assertTrue(alipay.isFinishing());

        AlipayInfoActivity bound = start(AlipayInfoActivity.class);
        Jobs.await("binding", () -> bound.aliAccountRow.getVisibility() == View.VISIBLE);
        // Once bound, the name input row is hidden and the saved values are shown as read-only
        // hints.
        assertEquals(View.GONE, bound.nameRow.getVisibility());
        assertEquals("张三", text(bound, R.id.name_hint));
        assertEquals("zs@example.com", text(bound, R.id.alipay_account_hint));

        // a login that has expired meanwhile sends the save to login
        DbHelper.getDb().delete(UserEntity.class);
        Jobs.type(bound, R.id.name_input, "张三");
        Jobs.type(bound, R.id.alipay_account_input, "zs@example.com");
        Jobs.click(bound, R.id.save_button);
        assertEquals(LoginActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
    }
}
