/*
 * Exercises the personal perks screens for coupons, gift codes, games, VIP levels and invitations
 * under Robolectric. Each test logs a user in and prepares its data by sending the app's own
 * request classes through call; orders are made through order and settled with the backend's
 * markPaid. The test then opens the screen and waits for its asynchronous loads before reading
 * fragments, rows and dialogs. Rows come from row, which forces a RecyclerView layout, and text
 * reads a TextView inside a row. Dialog checks read the latest dialog the shadow recorded, and
 * navigation checks read the activity's next started intent.
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.SmsCodeEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.common.GameDetailActivity;
import com.belvitec.zhizun.view.activity.common.ShareActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.MiscListRequest;

import app.api.UserActionRequest;
import app.api.WalletRequest;
import app.mine2.CouponListFragment;
import app.mine2.CouponUnusedFragment;
import app.mine2.GameListFragment;
import app.mine2.GiftAvailableFragment;
import app.mine2.GiftListFragment;
import app.mine2.InviteFragment;
import app.mine2.MyRechargeFragment;
import app.mine2.ExpiredCouponListFragment;
import app.mine2.VipLevelInfoFragment;
import app.net.ApiError;
import app.net.RequestCallback;
import app.ui.InviteDialog;
import app.ui.MyGiftDialog;
import app.ui.NoticeDialog;
import app.ui.VipDetailDialog;
import app.util2.AppConfig;
import app.util2.AppUtils;
import app.util2.DbHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import support.Jobs;

/** J29 my coupons, J31 my gift packs, J32 my games, J33 VIP, J34 invite friends. */
@RunWith(RobolectricTestRunner.class)
public class MyPerksTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /** Sends one of the app's requests for the test's own setup and waits for it to succeed. */
    private static void call(ApiError request, String... params) {
        // Parameters come as key, value pairs, so the count must be even; an odd count reads past
        // the end of the array.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        // A one-element array lets the anonymous callback record its outcome. Null means pending,
        // ok means success, and any other value is the backend's error message.
        final String[] state = {null};
        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {
                state[0] = "ok";
            }

            @Override
            public void onFailure(ApiError error) {
                state[0] = error.message;
            }
        });
        Jobs.await("request", () -> state[0] != null);
        // Comparing against ok instead of a flag makes a failed setup request show the backend's
        // message in the assertion failure.
        assertEquals("ok", state[0]);
    }

    /** An Alipay game order on platform game 1; the stand-in counts it once markPaid is called. */
    private static String order(String payment, String payoff, String couponId) {
        // Callers pass equal payment and payoff with couponId 0 when no coupon applies, and a
        // lower payoff with coupon 2 when one does.
        call(new WalletRequest(2), "platformGameId", "1", "payMode", "1", "payment", payment, "payoff", payoff,
                "couponId", couponId, "isFirst", "1", "gameAccount", "hero01");
        // The callback carries no data, so the new order's id is read back from the backend.
        return Jobs.backend().lastOrderId();
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes unspecified specs, and the tall layout box leaves room for the rows
        // the tests read, so their view holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myCouponsSplitUnusedFromUsedAndShowTheirRules() {
        Jobs.loggedInUser("13900002901");
        // Claiming coupons 1 and 2 and then spending coupon 2 on a 30 order paid at 25 leaves one
        // coupon in the unused tab and one in the used tab.
        call(new UserActionRequest(4), "couponId", "1");
        call(new UserActionRequest(4), "couponId", "2");
        order("30", "25", "2");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        assertEquals("已使用", coupons.pagerAdapter.getPageTitle(1));
        // The fragment order is fixed: unused at 0, used at 1, expired at 2, matching the tab
        // whose title is checked above.
        CouponUnusedFragment unused = (CouponUnusedFragment) coupons.fragments.get(0);
        CouponListFragment used = (CouponListFragment) coupons.fragments.get(1);
        ExpiredCouponListFragment expired = (ExpiredCouponListFragment) coupons.fragments.get(2);
        Jobs.await("tabs", () -> unused.adapter.getItemCount() == 1 && used.adapter.getItemCount() == 1);
        assertEquals(0, expired.adapter.getItemCount());
        // a failed load-more stays on the page it had
        Jobs.failing(() -> Jobs.loadMore(expired.refreshLayout));
        // pageNo is still 1 after the failing load-more, so the failure did not advance the page.
        assertEquals(1, expired.pageNo);
        View row = row(unused.recyclerView, 0);
        assertEquals("满100减10", text(row, R.id.fg_mycoupon_tv_name));
        // Tapping a coupon's range area opens a NoticeDialog with the channels it applies to as
        // the title and the game as the content. The used coupon's dialog names a single channel.
        row.findViewById(R.id.fg_mycoupon_ll_range).performClick();
        NoticeDialog rule = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals("官方渠道,联运渠道", rule.titleView.getText().toString());
        assertEquals("星辰传说", rule.contentView.getText().toString());
        row(used.recyclerView, 0).findViewById(R.id.ll_use_coupon).performClick();
        assertEquals("官方渠道", ((NoticeDialog) ShadowDialog.getLatestDialog()).titleView.getText().toString());
    }

    @Test
    public void myGiftsListTheClaimedCodeToCopyAndShow() {
        Jobs.loggedInUser("13900003101");
        // Claiming gift 3 gives the user one code that is still usable, so the expired tab stays
        // empty.
        call(new UserActionRequest(5), "giftId", "3");
        MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        GiftAvailableFragment available = (GiftAvailableFragment) gifts.fragments.get(0);
        GiftListFragment expired = (GiftListFragment) gifts.fragments.get(1);
        Jobs.await("gifts", () -> available.adapter.getItemCount() == 1);
        assertEquals(0, expired.adapter.getItemCount());
        View row = row(available.recyclerView, 0);
        assertEquals("JYJH-NEW-0003", text(row, R.id.item_code));
        // The copy button puts the code on the system clipboard and toasts. Tapping the rest of
        // the row opens a dialog with the code and the gift's content.
        row.findViewById(R.id.item_copy).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("JYJH-NEW-0003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("礼包码复制成功", Jobs.toast());
        row.findViewById(R.id.item_layout).performClick();
        MyGiftDialog dialog = (MyGiftDialog) ShadowDialog.getLatestDialog();
        assertEquals("JYJH-NEW-0003", dialog.codeView.getText().toString());
        assertEquals("银两x5000", dialog.contentView.getText().toString());
    }

    @Test
    public void myGamesShowPaidGamesAndInstalledDownloads() throws Exception {
        Jobs.loggedInUser("13900003201");
        // Two orders are placed but only the second is marked paid, so the paid-games tab lists a
        // single game.
        order("50", "50", "0");
        Jobs.backend().markPaid(order("60", "60", "0"));
        // The downloads tab reads installed game records from the database. A screen built before
        // this record is saved shows the empty text instead.
        PlatformInfoEntity installed = new PlatformInfoEntity();
        installed.id = 5;
        installed.gameId = 4;
        installed.platformGameName = "剑影江湖-官方版";
        installed.packageName = "com.example.jyjh";
        installed.btnStatus = 5;
        MyGameActivity none = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        assertEquals("未发现已安装游戏", ((GameListFragment) none.fragments.get(1)).emptyView.getText().toString());
        DbHelper.getDb().saveOrUpdate(installed);
        MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        MyRechargeFragment paid = (MyRechargeFragment) games.fragments.get(0);
        Jobs.await("paid games", () -> paid.adapter.getItemCount() == 1);
        // As with the coupon lists, a failed load-more leaves pageNo at 1.
        Jobs.failing(() -> Jobs.loadMore(paid.refreshLayout));
        assertEquals(1, paid.pageNo);
        View row = row(paid.recyclerView, 0);
        assertEquals("星辰传说-官方版", text(row, R.id.item_my_recharge_game_list_tv_platform_game_name));
        // The row opens the game detail screen, passing the paid order's game id as a string
        // extra.
        row.findViewById(R.id.item_my_recharge_game_list_ll_root).performClick();
        Intent detail = shadowOf(games).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("gameId"));

        ListView downloads = ((GameListFragment) games.fragments.get(1)).listView;
        assertEquals(1, downloads.getAdapter().getCount());
        // The ListView is never laid out here, so the row view is built straight from its adapter
        // and the click is delivered through performItemClick.
        View item = downloads.getAdapter().getView(0, null, downloads);
        assertEquals("剑影江湖-官方版", text(item, R.id.game_name));
        downloads.performItemClick(item, 0, 0);
        // The downloads row passes the saved record's gameId, 4, and not its id, 5.
        assertEquals("4", shadowOf(games).getNextStartedActivity().getStringExtra("gameId"));
    }

    @Test
    public void vipPagesFollowTheLevelRulesForTheUsersGrowth() {
        Jobs.loggedInUser("13900003301");
        // One paid order of 120 gives the growth that the level pages are checked against.
        Jobs.backend().markPaid(order("120", "120", "0"));
        ActivityController<VipDetailActivity> screen = Robolectric.buildActivity(VipDetailActivity.class).setup();
        VipDetailActivity vip = screen.get();
        Jobs.await("levels", () -> vip.levelPager.getAdapter() != null);
        // The pager opens on the current level, at index 1 of its three pages: the passed level,
        // the current one and the next.
        assertEquals("V2", vip.expireText.getText().toString());
        assertEquals(1, vip.levelPager.getCurrentItem());
        VipLevelInfoFragment passed = (VipLevelInfoFragment) vip.fragments.get(0);
        VipLevelInfoFragment current = (VipLevelInfoFragment) vip.fragments.get(1);
        VipLevelInfoFragment next = (VipLevelInfoFragment) vip.fragments.get(2);
        // Worked numbers: with requirement 1000 and the 120 from the paid order, 1000 - 120 = 880
        // is still needed and 120 / 1000 gives progress 12. The passed level needs 0, and the next
        // level's page hides its hint.
        assertEquals("还需要0成长值升级", passed.hintText.getText().toString());
        assertEquals("成长值需要达到1000", current.requirementText.getText().toString());
        assertEquals("还需要880成长值升级", current.hintText.getText().toString());
        assertEquals(12, current.progressView.progress);
        assertEquals("V3", current.nextLevelText.getText().toString());
        assertEquals(View.GONE, next.hintLayout.getVisibility());
        Jobs.click(vip, R.id.viplevel_layout_info);
        assertEquals(VipDetailDialog.class, ShadowDialog.getLatestDialog().getClass());

        // the system rebuilds the screen (rotation, process restore): each level page comes back with its level
        screen.recreate();
        // After recreate, the pages are read from the new instance's fragment manager because the
        // old fragments list belongs to the destroyed activity. Finding the 880 hint shows that a
        // restored page still knows its level.
        List<String> hints = new ArrayList<>();
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof VipLevelInfoFragment) {
                hints.add(((VipLevelInfoFragment) page).hintText.getText().toString());
            }
        }
        assertTrue(hints.contains("还需要880成长值升级"));
    }

    @Test
    public void anExpiredSessionClearsTheUserAndOpensLogin() throws Exception {
        UserEntity user = Jobs.loggedInUser("13900003302");
        // The saved expired token makes the level request fail and log the user out, so levelPager
        // never receives an adapter.
        user.token = "expired";
        DbHelper.getDb().saveOrUpdate(user);
        VipDetailActivity vip = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        Jobs.await("expiry", () -> AppUtils.getCurrentUser() == null);
        assertEquals("登陆过期请重新登录！", Jobs.toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, vip.levelPager.getAdapter());
    }

    @Test
    public void inviteShowsTheLinkAsAQrCodeToSaveWithTheProfitRuleAndTheInvitedFriends() throws Exception {
        UserEntity user = Jobs.loggedInUser("13900003401");
        // MiscListRequest 17 sends a verification code to the invitee's phone. Its payload then
        // holds the codeId that registration needs.
        MiscListRequest code = new MiscListRequest(17);
        call(code, "phone", "13900003402", "type", "1");
        // Registering with pid set to the inviter's userId makes the new account an invitee of the
        // logged-in user. The code itself is read from the backend.
        call(new UserActionRequest(3, 0), "phone", "13900003402", "password", AppUtils.md5("abc123"),
                "code", Jobs.backend().lastCode("13900003402"), "codeId", ((SmsCodeEntity) code.payload).codeId + "",
                "type", "1", "pid", user.userId + "");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The QR image and the rule text arrive from separate asynchronous loads; a percent sign
        // in the text marks the rule as loaded.
        Jobs.await("qr code and rule", () -> invite.avatarImage.getDrawable() != null
                && invite.friendListText.getText().toString().contains("%"));
        assertEquals("2.邀请的用户APP内充值消费，您可获得每笔续充订单实付金额5%收益；", invite.friendListText.getText().toString());
        // ZXing decodes the QR bitmap. Its ARGB pixels feed an RGBLuminanceSource, HybridBinarizer
        // makes a binary image, and QRCodeReader reads the link, which must be this user's share
        // page.
        Bitmap qr = ((BitmapDrawable) invite.avatarImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(Jobs.backend().baseUrl() + "/page/share/" + user.userId, new QRCodeReader().decode(image).getText());

        // External storage is not mounted at first, so saving fails. Once it is mounted, saving
        // adds one file to the share directory and a media-scan broadcast is the last one sent.
        Jobs.click(invite, R.id.tv_saving_qr_code);
        assertEquals("保存失败！", Jobs.toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(AppConfig.shareImageDir);
        // Counting the files already present keeps the check valid when the directory holds
        // earlier images.
        int before = dir.exists() ? dir.list().length : 0;
        Jobs.click(invite, R.id.tv_saving_qr_code);
        assertEquals("保存成功！", Jobs.toast());
        assertEquals(before + 1, dir.list().length);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        Jobs.click(invite, R.id.tv_dynamic_code);
        assertEquals(InviteDialog.class, ShadowDialog.getLatestDialog().getClass());
        Jobs.click(invite, R.id.tv_share_friend);
        assertEquals(ShareActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());

        Jobs.click(invite, R.id.tv_get_earnings);
        Intent next = shadowOf(invite).getNextStartedActivity();
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class, next).setup().get();
        InviteFragment records = (InviteFragment) earnings.fragments.get(1);
        // The second tab of the earnings screen lists invite records; the registered invitee
        // appears with its phone as childAccount.
        Jobs.await("invite records", () -> records.items.size() == 1);
        assertEquals("13900003402", records.items.get(0).childAccount);
    }
}
