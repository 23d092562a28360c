/*
 * Hosts the forgot-password flow by adding a ForgetPwdPhoneFragment to the ll_forget_pwd_replace
 * container when the activity is created. The back button does not just close the screen: it
 * starts LoginActivity and then finishes this activity.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.mine2.ForgetPwdPhoneFragment;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseAppcompatActivity
{
    public ImageView backImage;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public ForgetPwdClickListener clickListener=new ForgetPwdClickListener();
    public String phone;
    public String code;
    public String codeId;
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }
    
    private void initView()
    {
        backImage=findViewById(R.id.iv_forget_pwd_back);
        LinearLayout fragmentContainer=findViewById(R.id.ll_forget_pwd_replace);
        fragmentManager=getSupportFragmentManager();
        fragmentTransaction= fragmentManager.beginTransaction();//开启一个事务
        // add puts the phone step in the empty container. commit schedules the transaction to run
        // later on the main thread rather than running it immediately.
        fragmentTransaction.add(R.id.ll_forget_pwd_replace, new ForgetPwdPhoneFragment());
        fragmentTransaction.commit();
        backImage.setOnClickListener(clickListener);
    }
    class ForgetPwdClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View view)
		{
			switch (view.getId())
			{
				case R.id.iv_forget_pwd_back:
					// Starting LoginActivity before finish means leaving this screen by the back
					// icon always lands on the login page, whatever was beneath it.
					Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					break;

				default:

					break;
			}
		}
	}
}
