/*
 * Drives the customer-service contact screen and the web chat screen under Robolectric, with the
 * backend that setUp starts before each case. The contact cases wait for the contact rows to load.
 * They then tap each row and check what the screen starts, copies or toasts. Phone permission and
 * installed apps are set through the shadow application and the shadow package manager. The
 * permission case passes through the grantor library's request screen by hand, because no system
 * dialog runs. The chat case checks the URL that the embedded WebView loads and the JavaScript
 * URLs it is told to run afterwards.
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.belvitec.zhizun.R;
import com.github.dfqin.grantor.PermissionActivity;
import com.belvitec.zhizun.model.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import support.Jobs;

/** J38 customer service contacts (phone, WeChat, QQ), J39 the online chat page. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    private Application app;

    @Before
    public void setUp() {
        // Every case needs the backend up before any screen loads its contacts or user data.
        Jobs.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void customerServiceCallsCopiesWeChatAndOpensQq() {
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // The contact fields are filled after the screen's request returns, so the assertions
        // below depend on this wait. A non-empty QQ field is taken as the sign that the load
        // finished.
        Jobs.await("contacts", () -> customer.qqText.length() > 0);
        assertEquals("客服QQ", customer.qqNameText.getText().toString());
        assertEquals("kefu-example", customer.wxText.getText().toString());

        // With CALL_PHONE already granted, the tap goes straight to an ACTION_CALL intent instead
        // of the permission screen covered by the next test.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Jobs.click(customer, R.id.ll_phone);
        Intent call = shadowOf(customer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // no WeChat on the device: the id is copied and no chat request is sent
        Jobs.click(customer, R.id.ll_wx);
        assertEquals("微信号复制成功，打开微信添加", Jobs.toast());
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("kefu-example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Null shows that the WeChat tap started no activity, because the shadow package manager
        // has no WeChat app installed.
        assertNull(shadowOf(customer).getNextStartedActivity());

        // The first QQ tap finds no QQ package and only toasts. Installing a PackageInfo with the
        // QQ package name is enough for the second tap to start the mqqwpa chat URI with the
        // configured number.
        Jobs.click(customer, R.id.ll_qq);
        assertEquals("未安装QQ应用,请下载后尝试", Jobs.toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        Jobs.click(customer, R.id.ll_qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000001",
                shadowOf(customer).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCallAsksForThePhonePermissionAndARefusalClosesThePage() {
        // In the granted case, the grantor delivers a granted result and the waiting call goes
        // ahead as a tel: intent.
        CustomerActivity customer = askForThePhone(PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:400-000-0000", shadowOf(customer).getNextStartedActivity().getDataString());

        // In the denied case, the customer screen shows an AlertDialog. Its negative button is the
        // refusal, which toasts and finishes the customer page.
        CustomerActivity refused = askForThePhone(PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The toast comes after the button handler has run, so the test waits for any toast before
        // comparing its text.
        Jobs.await("the refusal", () -> Jobs.toast() != null);
        assertEquals("未获拨打电话权限", Jobs.toast());
        assertTrue(refused.isFinishing());
    }

    /** Taps the phone row without the permission; grantor's screen asks, and the system answers with result. */
    private static CustomerActivity askForThePhone(int result) {
        Application app = RuntimeEnvironment.getApplication();
        // Denying first makes the tap take the permission route even if an earlier call in the
        // same test granted CALL_PHONE, as the granted half of the permission test does.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        Jobs.await("contacts", () -> customer.qqText.length() > 0);
        Jobs.click(customer, R.id.ll_phone);
        Intent ask = shadowOf(customer).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // Building PermissionActivity from the captured intent runs it the way the system would
        // have started it from the customer screen.
        PermissionActivity grantor = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow before the callback keeps the application's permission state
            // in line with the result that is reported.
            shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // Calling the grantor's callback directly imitates the system's answer to the request,
        // with the one permission and the chosen result.
        grantor.onRequestPermissionsResult(64, new String[] {Manifest.permission.CALL_PHONE}, new int[] {result});
        return customer;
    }

    @Test
    public void onlineChatOpensWithTheUserAndAsksAboutTheGame() throws Exception {
        // A logged-in user is needed because the chat URL carries its id, nickname, account and
        // level.
        UserEntity user = Jobs.loggedInUser("13800000039");
        Intent open = new Intent(app, NewCustomerActivity.class).putExtra("userInfo", user)
                .putExtra("gameName", "星辰传说").putExtra("type", 1);
        NewCustomerActivity chat = Robolectric.buildActivity(NewCustomerActivity.class, open).setup().get();
        assertEquals("在线客服", chat.titleText.getText().toString());
        // The screen's webView field is a container; the WebView that loads the page is its first
        // child.
        WebView page = (WebView) chat.webView.getChildAt(0);
        // The URL format puts the id, an empty avatar, the nickname, the account phone and the
        // level as query fields after the hash route.
        assertEquals("https://chat.support.example/#/mobilechat?id=" + user.userId + "&avatar=&name=" + user.nickname
                + "&account=13800000039&level=" + user.level, shadowOf(page).getLastLoadedUrl());
        ((NewCustomerActivity.CustomerWebBridge) shadowOf(page).getJavascriptInterface("android")).CustomerWebLoadFinish();
        Jobs.await("message", () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:sendMessage('咨询游戏名：星辰传说')", shadowOf(page).getLastLoadedUrl());

        // The WebViewClient hands tel: links to the dialer as a started activity instead of
        // loading them in the WebView.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4000000000");
        assertEquals("tel:4000000000", shadowOf(chat).getNextStartedActivity().getDataString());
        // Back first tells the page to close through closePage and finishes the screen in the same
        // step.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:closePage()", shadowOf(page).getLastLoadedUrl());
        assertTrue(chat.isFinishing());

        // with no game name to ask about, the chat opens as it is
        NewCustomerActivity plain = Robolectric.buildActivity(NewCustomerActivity.class,
                new Intent(app, NewCustomerActivity.class).putExtra("userInfo", user).putExtra("type", 1)).setup().get();
        // Without gameName no script is loaded after the page, so the last loaded URL stays the
        // screen's chatUrl.
        assertEquals(plain.chatUrl, shadowOf((WebView) plain.webView.getChildAt(0)).getLastLoadedUrl());
    }
}
