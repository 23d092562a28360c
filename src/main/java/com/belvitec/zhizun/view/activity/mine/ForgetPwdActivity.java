package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.a_2;
import androidx.fragment.app.v_2;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.mine2.ForgetPwdPhoneFragment;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseAppcompatActivity
{
    public ImageView backImage;
    public v_2 fragmentManager;
    public a_2 fragmentTransaction;
    public ForgetPwdClickListener clickListener=new ForgetPwdClickListener();
    public String phoneNumber;
    public String verifyCode;
    public String password;
    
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
        LinearLayout ll_forget_pwd_replace=findViewById(R.id.ll_forget_pwd_replace);
        fragmentManager=h();
        // The phone-entry fragment is placed into ll_forget_pwd_replace when the screen opens.
        fragmentTransaction= new a_2(fragmentManager);//开启一个事务
        fragmentTransaction.d( new ForgetPwdPhoneFragment(),R.id.ll_forget_pwd_replace);
        fragmentTransaction.f();
        backImage.setOnClickListener(clickListener);
    }
    class ForgetPwdClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View view)
		{
			switch (view.getId())
			{
				// Back explicitly opens LoginActivity and then finishes, instead of returning to
				// whatever screen launched this one.
				case R.id.iv_forget_pwd_back:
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
