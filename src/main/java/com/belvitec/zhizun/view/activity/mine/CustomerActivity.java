/*
 * Shows the customer-service screen with QQ, WX and phone rows and turns a tap on each row into a
 * way to make contact. initView wires one shared CustomerClickListener to the back button and the
 * three rows. It then sends a DetailRequest with slug CustomerService, and that request's
 * CustomerServiceCallback receives this activity. The click handler reads the account or number
 * from the row's TextView at tap time, so whatever text the callback has written there is what
 * gets dialled, copied or opened. A phone tap goes through a runtime permission check before an
 * ACTION_CALL intent is started.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.CustomerServiceCallback;
import com.github.dfqin.grantor.PermissionListener;
import app.api.DetailRequest;
import app.util.StringUtils;
import androidx.core.content.ContextCompat;
import app.util2.ToastUtil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.HashMap;

import org.xutils.x;

/**
 * 联系客服
 */
public class CustomerActivity extends BaseAppcompatActivity
{
    public ImageView backImage;
    public LinearLayout qqLayout;
    public ImageView qqLogoImage;
    public TextView qqNameText;
    public TextView qqText;
    public LinearLayout wxLayout;
    public ImageView wxLogoImage;
    public TextView wxNameText;
    public TextView wxText;
    public LinearLayout phoneLayout;
    public ImageView phoneLogoImage;
    public TextView phoneNameText;
    public TextView phoneText;
    /**
     * Permission list passed to PermissionsUtil.requestPermission in the phone branch; it holds
     * the same CALL_PHONE name that checkSelfPermission tests.
     */
    public String[] permissions = {"android.permission.CALL_PHONE"};
    /**
     * One listener instance serves all four clickable views and tells them apart by view id.
     */
    public CustomerClickListener clickListener = new CustomerClickListener();
    public DetailRequest detailRequest = new DetailRequest(0);
    public HashMap<String, String> params = new HashMap<>();
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        initView();
    }
    
    private void initView()
    {
        backImage = findViewById(R.id.iv_back);
        TextView textView = findViewById(R.id.tv_center);
        qqLayout = findViewById(R.id.ll_qq);
        qqLogoImage = findViewById(R.id.iv_customer_qq_logo);
        qqNameText = findViewById(R.id.tv_customer_qq_name);
        qqText = findViewById(R.id.tv_customer_qq);
        wxLayout = findViewById(R.id.ll_wx);
        wxLogoImage = findViewById(R.id.iv_customer_wx_logo);
        wxNameText = findViewById(R.id.tv_customer_wx_name);
        wxText = findViewById(R.id.tv_customer_wx);
        phoneLayout = findViewById(R.id.ll_phone);
        phoneLogoImage = findViewById(R.id.iv_customer_phone_logo);
        phoneNameText = findViewById(R.id.tv_customer_phone_name);
        phoneText = findViewById(R.id.tv_customer_phone);
        textView.setText("客服中心");
        backImage.setOnClickListener(clickListener);
        qqLayout.setOnClickListener(clickListener);
        wxLayout.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
        // The request is sent only after the listeners are set, so a tap that arrives before the
        // callback fills the rows reads their initial text.
        detailRequest.addParam("slug", "CustomerService");
        detailRequest.sendGet(new CustomerServiceCallback(this));
    }
    
    class CustomerClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.iv_back:
                    finish();
                    break;
                
                case R.id.ll_phone:
                    // Read at tap time and trimmed, so spaces around the shown number do not reach
                    // the tel: URI; an empty row still goes on to a call intent with the URI
                    // "tel:".
                    String phoneNo = phoneText.getText().toString().trim();
                    
                    //打电话需要动态申请权限
                    int callState = ContextCompat.checkSelfPermission(CustomerActivity.this, "android.permission.CALL_PHONE");
                    if (callState != PackageManager.PERMISSION_GRANTED)
                    {
                        // Below API 23 permissions are granted at install time, so in this branch
                        // the call is started directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            // The listener runs after the user answers the prompt. A denial shows
                            // a toast and closes the whole activity. A grant builds the same CALL
                            // intent as the other two branches.
                            com.github.dfqin.grantor.PermissionsUtil.requestPermission(CustomerActivity.this, new PermissionListener()
                            {
                                @Override
                                public final void permissionDenied(String[] permissions)
                                {
                                    ToastUtil.showToast(CustomerActivity.this, "未获拨打电话权限", Toast.LENGTH_SHORT);
                                    CustomerActivity.this.finish();
                                }
                                
                                @Override
                                public final void permissionGranted(String[] permissions)
                                {
                                    Intent callPhoneIntent = new Intent("android.intent.action.CALL");
                                    callPhoneIntent.setData(Uri.parse(StringUtils.newBuilder("tel:").append(phoneNo).toString()));
                                    CustomerActivity.this.startActivity(callPhoneIntent);
                                }
                            }, permissions);
                        }
                        else
                        {
                            Intent callPhoneIntent = new Intent("android.intent.action.CALL");
                            callPhoneIntent.setData(Uri.parse("tel:" + phoneNo));
                            CustomerActivity.this.startActivity(callPhoneIntent);
                        }
                    }
                    else
                    {
                        Intent callPhoneIntent = new Intent("android.intent.action.CALL");
                        callPhoneIntent.setData(Uri.parse("tel:" + phoneNo));
                        CustomerActivity.this.startActivity(callPhoneIntent);
                    }
                    break;
                case R.id.ll_wx:
                    // The clipboard is taken from the application object that xUtils x.app()
                    // returns, not from this activity.
                    ClipboardManager wxClipboard = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                    String wxAccount = wxText.getText().toString().trim();
                    // 将微信号复制到粘贴板
                    if (!TextUtils.isEmpty(wxAccount))
                    {
                        wxClipboard.setPrimaryClip(ClipData.newPlainText(null, wxAccount));
                        ToastUtil.showToast(CustomerActivity.this, "微信号复制成功，打开微信添加", Toast.LENGTH_SHORT);
                    }
                    // A new SDK handle is created on each tap. The customer-service chat request
                    // is sent only when the installed WX client reports an API level of at least
                    // SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT; otherwise the copied account is the only
                    // result of the tap.
                    IWXAPI api = WXAPIFactory.createWXAPI(CustomerActivity.this, "YOUR_WX_APP_ID");
                    if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                        WXOpenCustomerServiceChat.Req req=new WXOpenCustomerServiceChat.Req();
                        req.corpId="YOUR_CORP_ID"; // 企业ID
                        req.url="https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
                        api.sendReq(req);
                    }
                    break;
                case R.id.ll_qq:
                    ClipboardManager qqClipboard = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                    String qqAccount = qqText.getText().toString().trim();
                    // The installed-client check comes first, so a missing QQ app gets its own
                    // toast even when the account is empty. With the app present, an empty account
                    // returns before any intent is built.
                    if (isQQClientAvailable(CustomerActivity.this))
                    {
                        if (TextUtils.isEmpty(qqAccount))
                        {
                            ToastUtil.showToast(CustomerActivity.this, "QQ号码配置错误", Toast.LENGTH_SHORT);
                            return;
                        }
                        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqAccount;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    }
                    else
                    {
                        ToastUtil.showToast(CustomerActivity.this, "未安装QQ应用,请下载后尝试", Toast.LENGTH_SHORT);
                    }
                    break;
                
                default:
                    
                    break;
            }
        }
    }
    
    /**
     * Returns true when the package manager finds com.tencent.mobileqq. The
     * GET_UNINSTALLED_PACKAGES flag widens the lookup to packages uninstalled with their data
     * kept. The NameNotFoundException thrown for an unknown package is the only route to false.
     */
    private boolean isQQClientAvailable(Context context)
    {
        final PackageManager packageManager = context.getPackageManager();
        
        try
        {
            packageManager.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // 未安装QQ
        }
        
        return false;
    }
}
