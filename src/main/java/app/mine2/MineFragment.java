/*
 * Builds the personal-center screen and switches between a login prompt and the user panel on
 * every resume. It binds a fixed set of rows and icons and routes each tap through one shared
 * listener to the matching screen. The current user is read fresh in onResume and in each click,
 * so the screen follows logins and logouts made elsewhere without holding extra state. Most
 * destinations require a stored user; when none exists, those taps open the login screen instead.
 * When the stored user also has a token, onResume sends a user-info request and hands its result
 * to a separate callback built from this fragment and the request.
 */
package app.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidx.wiget.RadiusProgressView;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.AboutActivity;
import com.belvitec.zhizun.view.activity.mine.CustomerActivity;
import com.belvitec.zhizun.view.activity.mine.EarningsActivity;
import com.belvitec.zhizun.view.activity.mine.FeedBackActivity;
import com.belvitec.zhizun.view.activity.mine.InviteActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.MyCouponActivity;
import com.belvitec.zhizun.view.activity.mine.MyGameActivity;
import com.belvitec.zhizun.view.activity.mine.MyGiftActivity;
import com.belvitec.zhizun.view.activity.mine.MyWalletActivity;
import com.belvitec.zhizun.view.activity.mine.OrderActivity;
import com.belvitec.zhizun.view.activity.mine.QuestionGroupActivity;
import com.belvitec.zhizun.view.activity.mine.SettingActivity;
import com.belvitec.zhizun.view.activity.mine.UserInfoActivity;
import com.belvitec.zhizun.view.activity.mine.VipDetailActivity;

import app.api.UserRequest;
import app.base.BaseFragment;
import app.util2.AppUtils;

public class MineFragment extends BaseFragment {
    public String tag = "MineFragment";

    /**
     * All view fields stay null until initView fills them from layout_mine in onViewCreated.
     * onResume and the click listener depend on that order.
     */
    public ImageView settingIcon, avatarImage, loginAvatar, levelIcon, inviteIcon;
    public LinearLayout orderLayout, questionLayout, adviceLayout, aboutLayout;
    public LinearLayout loginLayout, customerLayout, userInfoLayout, vipLayout, couponLayout, giftLayout, gameLayout;
    public TextView nickname, vipText, pointsText;
    public RelativeLayout walletLayout, earningsLayout;
    // 等级进度
    public RadiusProgressView progressView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; views are looked up in onViewCreated, once the fragment's view
        // exists.
        return inflater.inflate(R.layout.layout_mine, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Read on each resume, so coming back from the login or settings screens brings the panel
        // up to date.
        UserEntity user = AppUtils.getCurrentUser();
        // The user-info request needs both a stored user and a token. A user without a token still
        // gets the logged-in layout below, but no request is sent.
        if (user != null && user.token != null) {
            UserRequest userRequest = new UserRequest(1);
            // The numeric userId is sent as text by prefixing an empty string.
            userRequest.addParam("userId", "" + user.userId);
            userRequest.send(new UserInfoCallback(this, userRequest));
        }
        // 更新用户登录样式
        if (user != null) {
            // Only the presence of a user decides which layout shows; the token plays no part
            // here.
            loginLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            // Puts the default head image on the login prompt whenever no user is stored.
            loginAvatar.setImageResource(R.mipmap.head_default);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because every setOnClickListener call below dereferences a
        // field it assigns. An id missing from the layout would surface here as a
        // NullPointerException.
        initView(view);
        // All views share clickListener, which tells them apart by view id. That field is
        // initialized when the fragment is constructed, so it is already non-null here.
        settingIcon.setOnClickListener(clickListener);
        userInfoLayout.setOnClickListener(clickListener);
        loginLayout.setOnClickListener(clickListener);
        customerLayout.setOnClickListener(clickListener);
        orderLayout.setOnClickListener(clickListener);
        questionLayout.setOnClickListener(clickListener);
        adviceLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        gameLayout.setOnClickListener(clickListener);
        walletLayout.setOnClickListener(clickListener);

        avatarImage.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        // VIP, coupon, gift, earnings and invite are all login-gated inside the listener.
        vipLayout.setOnClickListener(clickListener);
        couponLayout.setOnClickListener(clickListener);
        giftLayout.setOnClickListener(clickListener);
        earningsLayout.setOnClickListener(clickListener);
        inviteIcon.setOnClickListener(clickListener);
    }

    /**
     * Looks up each view by id in the inflated layout_mine. It only assigns fields and registers
     * no listeners.
     */
    private void initView(View view) {
        settingIcon = view.findViewById(R.id.setting_icon);
        userInfoLayout = view.findViewById(R.id.user_info_layout);
        avatarImage = view.findViewById(R.id.avatar_image);
        nickname = view.findViewById(R.id.nickname);

        customerLayout = view.findViewById(R.id.customer_layout);
        orderLayout = view.findViewById(R.id.order_layout);
        questionLayout = view.findViewById(R.id.question_layout);
        adviceLayout = view.findViewById(R.id.advice_layout);
        aboutLayout = view.findViewById(R.id.about_layout);

        loginLayout = view.findViewById(R.id.login_layout);
        loginAvatar = view.findViewById(R.id.login_avatar);

        // VIP等级信息
        walletLayout = view.findViewById(R.id.wallet_layout);

        gameLayout = view.findViewById(R.id.game_layout);

        // The level icon, VIP text, progress bar and points text are bound here but never filled
        // by this class.
        levelIcon = view.findViewById(R.id.level_icon);
        vipText = view.findViewById(R.id.vip_text);
        progressView = view.findViewById(R.id.progress_view);
        pointsText = view.findViewById(R.id.points_text);
        vipLayout = view.findViewById(R.id.vip_layout);
        earningsLayout = view.findViewById(R.id.earnings_layout);

        // 我的卡券
        couponLayout = view.findViewById(R.id.coupon_layout);
        giftLayout = view.findViewById(R.id.gift_layout);

        inviteIcon = view.findViewById(R.id.invite_icon);
    }


    /**
     * A field initializer, so one instance serves every view. getActivity and the current user are
     * both resolved at the moment of the click.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Fetched per click rather than cached, so the login check matches the state at tap
            // time. Example: after logging out in settings, tapping the order row opens
            // LoginActivity instead of OrderActivity.
            UserEntity user = AppUtils.getCurrentUser();
            // An id without a case matches nothing in the switch, and the tap does nothing.
            switch (v.getId()) {
                // Settings, the avatar, the login row, common questions and about open without a
                // user check. Every other case opens LoginActivity when no user is stored.
                case R.id.setting_icon:// 设置
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.avatar_image:// 用户信息
                    Intent userinfo = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(userinfo);
                    break;
                case R.id.login_layout:// 登录
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                    break;
                // Gated pattern: a non-null user opens the destination, otherwise the login screen
                // opens. The same shape repeats for each gated row below.
                case R.id.customer_layout:// 联系客服
                    if (user != null) {
                        Intent intent = new Intent(getActivity(), CustomerActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.order_layout:// 我的订单
                    if (user != null) {
                        startActivity(new Intent(getActivity(), OrderActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.question_layout:// 常见问题
                    startActivity(new Intent(getActivity(), QuestionGroupActivity.class));
                    break;
                case R.id.advice_layout:// 意见反馈
                    if (user != null) {
                        startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.about_layout:// 关于我们
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case R.id.wallet_layout: // 我的钱包
                    if (user != null) {
                        Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.game_layout: // 我的游戏
                    if (user != null) {
                        startActivity(new Intent(getActivity(), MyGameActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.vip_layout: // VIP等级详情页
                    if (user != null) {
                        startActivity(new Intent(getActivity(), VipDetailActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.coupon_layout: // 我的卡券
                    if (user != null) {
                        startActivity(new Intent(getActivity(), MyCouponActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.gift_layout: // 我的礼包
                    if (user != null) {
                        startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                // Earnings, like the rows around it, goes to the login screen when no user is
                // stored at click time.
                case R.id.earnings_layout: // 我的收益
                    if (user != null) {
                        startActivity(new Intent(getActivity(), EarningsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.invite_icon: // 邀请好友
                    if (user != null) {
                        startActivity(new Intent(getActivity(), InviteActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
            }
        }
    };
}
