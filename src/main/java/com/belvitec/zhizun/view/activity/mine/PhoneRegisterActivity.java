/*
 * Hosts a PhoneRegisterFragment in the container R.id.linearLayout and handles only the back
 * button, which opens LoginActivity and finishes this activity. The fragment is added in a
 * transaction that is begun and committed in onCreate. fragmentManager and fragmentTransaction are
 * kept as fields afterwards.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.mine2.PhoneRegisterFragment;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

public class PhoneRegisterActivity extends BaseAppcompatActivity {

    public FragmentManager fragmentManager;
    public androidx.fragment.app.FragmentTransaction fragmentTransaction;

    public ImageView backButton;


    public String pendingPhone;

    public String pendingCode;
    public String pendingCodeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);

        backButton = findViewById(R.id.imageView11);

        LinearLayout fragmentContainer = findViewById(R.id.linearLayout);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        PhoneRegisterFragment phoneRegisterFragment = new PhoneRegisterFragment();
        fragmentTransaction.add(R.id.linearLayout, phoneRegisterFragment);
        // commit() schedules the add rather than running it at once, so the fragment is not yet
        // attached when onCreate returns.
        fragmentTransaction.commit();

        //返回监听
        backButton.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageView11:
                    // Back moves forward to LoginActivity and then finishes, so this screen is not
                    // left on the back stack beneath the login screen.
                    PhoneRegisterActivity.this.startActivity(new Intent(PhoneRegisterActivity.this, LoginActivity.class));
                    PhoneRegisterActivity.this.finish();
                    break;
            }
        }
    };
}
