/*
 * Exercises three flows against the test backend: claiming coupons in CouponListActivity, claiming
 * gift packs in GiftListActivity, and ShareActivity's share sheet. Screens are opened through open
 * with only a gameId extra, the tests wait on adapter counts, and row forces a layout so row views
 * exist to click. Coupon claims are checked across separate activity instances, so the claimed
 * state has to come back from the backend and not only from the row that was tapped. clip reads
 * the first item of the system clipboard for the copy checks.
 */
package com.belvitec.zhizun.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import app.ui.GameGiftDialog;
import app.ui.GiftCodeDialog;
import app.ui.NoticeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import support.Jobs;

/** J28 claim coupons, J30 claim gift packs, J35 share a link. */
@RunWith(RobolectricTestRunner.class)
public class ClaimAndShareTest {
    @Before
    public void setUp() {
        Jobs.backend();
    }

    /**
     * Builds the activity through setup with a bare intent holding only the gameId extra.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, String gameId) {
        return Robolectric.buildActivity(type, new Intent().putExtra("gameId", gameId)).setup().get();
    }

    /**
     * A RecyclerView outside a window has no children until measured and laid out; a position
     * outside the laid-out 1080 by 5000 area gives no holder, and this then throws
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void claimingACouponMarksItClaimedAndASecondClaimShowsTheRefusal() {
        // As a guest, tapping claim opens LoginActivity instead of claiming.
        CouponListActivity guest = open(CouponListActivity.class, "1");
        Jobs.await("guest coupons", () -> guest.couponAdapter.getItemCount() == 2);
        row(guest.couponRecycler, 0).findViewById(R.id.ac_coupon_tv_get).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Jobs.loggedInUser("13900002801");
        // Both screens are opened before any claim, so the second still shows row 0 unclaimed when
        // it is tapped below.
        CouponListActivity first = open(CouponListActivity.class, "1");
        CouponListActivity second = open(CouponListActivity.class, "1");
        Jobs.await("coupons", () -> first.couponAdapter.getItemCount() == 2 && second.couponAdapter.getItemCount() == 2);
        // Row 1's range area opens a NoticeDialog whose title and content come from that coupon.
        row(first.couponRecycler, 1).findViewById(R.id.ac_coupon_ll_range).performClick();
        NoticeDialog rule = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals("官方渠道", rule.titleView.getText().toString());
        assertEquals("星辰传说", rule.contentView.getText().toString());
        TextView claim = row(first.couponRecycler, 0).findViewById(R.id.ac_coupon_tv_get);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        // The label changes only after the reply arrives, hence the wait; the button is then
        // disabled.
        Jobs.await("claim", () -> "已领取".contentEquals(claim.getText()));
        assertEquals("领取成功", Jobs.toast());
        assertFalse(claim.isEnabled());

        TextView again = row(second.couponRecycler, 0).findViewById(R.id.ac_coupon_tv_get);
        // The stale second screen sends its own claim; the backend refuses it with a toast and its
        // label stays unchanged, while a freshly opened screen shows the coupon as claimed.
        again.performClick();
        Jobs.await("refusal", () -> "您已领取过该优惠券".equals(Jobs.toast()));
        assertEquals("领取", again.getText().toString());
        CouponListActivity reopened = open(CouponListActivity.class, "1");
        Jobs.await("claimed state", () -> reopened.couponAdapter.getItemCount() == 2);
        assertEquals("已领取", ((TextView) row(reopened.couponRecycler, 0).findViewById(R.id.ac_coupon_tv_get)).getText().toString());
    }

    @Test
    public void claimingAGiftShowsItsCodeWhichIsCopiedToTheClipboard() {
        Jobs.loggedInUser("13900003001");
        GiftListActivity gifts = open(GiftListActivity.class, "1");
        Jobs.await("gifts", () -> gifts.giftAdapter.getItemCount() == 2);
        View first = row(gifts.giftRecycler, 0);
        // Tapping the row root opens the detail dialog, which must be dismissed by its close
        // button before the claim is tapped.
        first.findViewById(R.id.ac_gift_ll_root).performClick();
        GameGiftDialog detail = (GameGiftDialog) ShadowDialog.getLatestDialog();
        assertEquals("新手礼包", detail.nameView.getText().toString());
        assertEquals("金币x1000，体力x50", detail.contentView.getText().toString());
        assertEquals("联系客服获取", detail.remarkView.getText().toString());
        detail.closeButton.performClick();
        assertFalse(detail.isShowing());

        TextView claim = first.findViewById(R.id.ac_gift_tv_get);
        claim.performClick();
        // A successful claim shows a GiftCodeDialog and changes the row label.
        Jobs.await("gift code", () -> ShadowDialog.getLatestDialog() instanceof GiftCodeDialog);
        assertEquals("已领取", claim.getText().toString());
        // the gift stays claimed when its row is bound again
        gifts.giftAdapter.notifyDataSetChanged();
        TextView rebound = row(gifts.giftRecycler, 0).findViewById(R.id.ac_gift_tv_get);
        assertEquals("已领取", rebound.getText().toString());
        assertFalse(rebound.isEnabled());
        GiftCodeDialog code = (GiftCodeDialog) ShadowDialog.getLatestDialog();
        assertEquals("礼包码： XCSC-NEW-0001", code.codeLabel.getText().toString());
        // Copy must put the bare code, without the label prefix, on the clipboard, show a toast
        // and dismiss the dialog.
        code.copyButton.performClick();
        assertEquals("XCSC-NEW-0001", clip());
        assertEquals("礼包码复制成功", Jobs.toast());
        assertFalse(code.isShowing());
    }

    @Test
    public void theShareSheetSendsOrCopiesTheUsersLink() {
        UserEntity user = Jobs.loggedInUser("13900003501");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The expected link is the backend base URL plus /page/share/ plus the user's id; shareUrl
        // is filled asynchronously, hence the wait.
        String link = Jobs.backend().baseUrl() + "/page/share/" + user.userId;
        Jobs.await("share link", () -> link.equals(share.shareUrl));
        // The send button must start ACTION_SEND aimed at one fixed package with the link as
        // EXTRA_TEXT.
        Jobs.click(share, R.id.tv_wx_pyq);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));
        // The link button copies the same link; the close button finishes the activity.
        Jobs.click(share, R.id.tv_lian_jie);
        assertEquals(link, clip());
        assertEquals("复制成功", Jobs.toast());
        Jobs.click(share, R.id.iv_share_close);
        assertTrue(share.isFinishing());
    }

    /**
     * Throws NullPointerException if nothing has been copied, since getPrimaryClip then returns
     * null.
     */
    private static String clip() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
