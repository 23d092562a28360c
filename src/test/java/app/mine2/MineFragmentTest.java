/*
 * Checks the Mine tab of MainActivity. As a guest, each entry in GATED leads to login, while the
 * other entries open their own screens. After Jobs stores a logged-in user, a fresh MainActivity
 * shows the user's nickname, VIP level and points, and each GATED entry opens its SCREENS
 * counterpart. A stored user whose token is set to an expired value is deleted when the tab loads,
 * and a toast and the login screen follow.
 */
package app.mine2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.MainActivity;
import com.belvitec.zhizun.view.activity.mine.*;

import app.util2.AppUtils;
import app.util2.DbHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.Jobs;

/** J19: the Mine tab for a guest and for a logged-in user, and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * GATED and SCREENS are matched by index. A guest is sent to login for every one of these
     * entries.
     */
    private static final int[] GATED = {R.id.customer_layout, R.id.order_layout, R.id.advice_layout,
            R.id.wallet_layout, R.id.game_layout, R.id.vip_layout, R.id.coupon_layout, R.id.gift_layout,
            R.id.earnings_layout, R.id.invite_icon};
    private static final Class<?>[] SCREENS = {CustomerActivity.class, OrderActivity.class, FeedBackActivity.class,
            MyWalletActivity.class, MyGameActivity.class, VipDetailActivity.class, MyCouponActivity.class,
            MyGiftActivity.class, EarningsActivity.class, InviteActivity.class};

    private MainActivity main;

    @Before
    public void setUp() {
        Jobs.backend();
    }

    /**
     * Builds a new MainActivity on each call and keeps it in main, so nextScreen reads that
     * activity's started intents.
     */
    private View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.mineFragment.getView();
    }

    /** The next screen of this app started, past the permission requests. */
    private String nextScreen() {
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    private void opens(View mine, int id, Class<?> screen) {
        mine.findViewById(id).performClick();
        assertEquals(screen.getName(), nextScreen());
    }

    @Test
    public void guestSeesTheLoginRowAndAUserSeesTheirInfoAndEntries() throws Exception {
        View mine = mineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.user_info_layout).getVisibility());
        opens(mine, R.id.login_layout, LoginActivity.class);
        opens(mine, R.id.setting_icon, SettingActivity.class);
        opens(mine, R.id.question_layout, QuestionGroupActivity.class);
        opens(mine, R.id.about_layout, AboutActivity.class);
        opens(mine, R.id.avatar_image, UserInfoActivity.class);
        for (int id : GATED) {
            opens(mine, id, LoginActivity.class);
        }

        // The user is stored before the tab is built again, so the new tab loads the user's data.
        Jobs.loggedInUser("13800000019");
        View user = mineTab();
        TextView vip = user.findViewById(R.id.vip_text);
        // "V1" appears only after the user-info reply, so the checks below run after it.
        Jobs.await("user info", () -> "V1".contentEquals(vip.getText()));
        assertEquals("用户0019", ((TextView) user.findViewById(R.id.nickname)).getText().toString());
        assertEquals("0/100", ((TextView) user.findViewById(R.id.points_text)).getText().toString());
        assertEquals(View.GONE, user.findViewById(R.id.login_layout).getVisibility());
        for (int i = 0; i < GATED.length; i++) {
            opens(user, GATED[i], SCREENS[i]);
        }
    }

    @Test
    public void anExpiredSessionClearsTheUserAndOpensLogin() throws Exception {
        UserEntity user = Jobs.loggedInUser("13800001019");
        // Replacing the token and saving it makes the next request from the tab come back as an
        // expired session.
        user.token = "expired";
        DbHelper.getDb().saveOrUpdate(user);
        mineTab();
        // Waits until the stored user is gone, which the expiry handling does before the toast and
        // the login screen.
        Jobs.await("expiry", () -> AppUtils.getCurrentUser() == null);
        assertEquals("登陆过期请重新登录！", Jobs.toast());
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
