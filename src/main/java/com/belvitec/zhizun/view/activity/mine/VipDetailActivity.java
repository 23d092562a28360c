/*
 * Shows the user's VIP privileges screen: a title bar, a badge and name area, and a pager of level
 * pages, with the info row opening VipDetailDialog. onCreate sets up the views and, only when a
 * stored user with a token exists, sends UserRequest 1. Its result goes to VipDetailCallback,
 * which is given both this activity and the request.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.EmptyPageChangeListener;
import app.mine.callback.VipDetailCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.model.VipLevelEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.ui.VipDetailDialog;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.api.UserRequest;

public class VipDetailActivity extends BaseAppcompatActivity {

    public String logTag = "VipDetailActivity";
    public ImageView backButton;
    public TextView titleText;
    public ImageView badgeView;
    public TextView nameText;
    public TextView expireText;
    public LinearLayout infoLayout;
    public ViewPager levelPager;
    public String currentLevel;
    public String growthValue;

    /**
     * Both lists start empty, and nothing in this class adds to them.
     */
    public ArrayList<VipLevelEntity> levels = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.img_btn_back:
                    finish();
                    break;

                case R.id.viplevel_layout_info:
                    new VipDetailDialog(VipDetailActivity.this).show();
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_level_detail);

        backButton = findViewById(R.id.img_btn_back);
        titleText = findViewById(R.id.text_title);
        badgeView = findViewById(R.id.viplevel_img_badge);
        nameText = findViewById(R.id.viplevel_text_name);
        expireText = findViewById(R.id.viplevel_text_expire);
        levelPager = findViewById(R.id.viplevel_level_viewpager);
        infoLayout = findViewById(R.id.viplevel_layout_info);

        titleText.setText("我的特权");
        levelPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.margin_size_margin_medium) );
        levelPager.setClipToPadding(false);
        // The pager pads 60 raw pixels on each side and does not clip to that padding, so parts of
        // the neighbouring pages show beside the current one, separated by the medium margin.
        levelPager.setPadding(60, 0, 60, 0);
        backButton.setOnClickListener(clickListener);
        infoLayout.setOnClickListener(clickListener);
        levelPager.addOnPageChangeListener(new EmptyPageChangeListener() );

        UserEntity user = AppUtils.getCurrentUser();
        // Without a stored user, or with a null token, no request is sent and nothing is loaded.
        if(user != null){
            if(user.token != null){
                UserRequest request = new UserRequest(1);
                request.addParam("userId", user.userId +"");
                request.send(new VipDetailCallback(VipDetailActivity.this, request) );

            }
        }

    }
}
