/*
 * Drives the invite screen. It sends two requests whose callbacks fill the screen, and turns taps
 * into navigation, sharing, a dynamic-code dialog or saving an image. Setup happens in onResume,
 * which inflates the layout, finds the views and sends both requests each time the activity comes
 * to the foreground. Taps that need a user (earnings, share) open LoginActivity when none is
 * logged in. The save branch renders friendListLayout to a bitmap, writes it as a JPEG under
 * AppConfig.shareImageDir and asks the media scanner to index it.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.InviteRuleCallback;
import app.mine.callback.InviteShareCallback;
import app.ui.InviteDialog;
import app.api.WalletRequest;
import app.api.DetailRequest;
import app.util.StringUtils;
import app.util2.AppConfig;
import app.util2.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.activity.common.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 邀请好友
 */
public class InviteActivity extends BaseAppcompatActivity
{
    public String TAG = "InviteActivity";
    public ImageView backImage;
    public TextView titleText;
    public TextView earningsText;
    public RelativeLayout friendListLayout;
    public ImageView avatarImage;
    public TextView dynamicCodeText;
    public TextView saveQrCodeText;
    public TextView shareFriendText;
    public TextView friendListText;
    public InviteClickListener clickListener = new InviteClickListener();
    
    
    @Override
    public final void onResume()
    {
        super.onResume();
        // Inflating here instead of in onCreate means each resume replaces the view tree, and the
        // fields are re-pointed at the new views by initView.
        setContentView(R.layout.activity_invite);
        initView();
    }
    
    private void initView()
    {
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_center);
        earningsText = findViewById(R.id.tv_get_earnings);
        friendListLayout = findViewById(R.id.rl_friend_list);
        avatarImage = findViewById(R.id.iv_my_avatar);
        dynamicCodeText = findViewById(R.id.tv_dynamic_code);
        saveQrCodeText = findViewById(R.id.tv_saving_qr_code);
        shareFriendText = findViewById(R.id.tv_share_friend);
        friendListText = findViewById(R.id.tv_friend_list);
        titleText.setText("邀请用户得收益");
        backImage.setOnClickListener(clickListener);
        earningsText.setOnClickListener(clickListener);
        shareFriendText.setOnClickListener(clickListener);
        saveQrCodeText.setOnClickListener(clickListener);
        dynamicCodeText.setOnClickListener(clickListener);
        // Both requests hand their callback the request object as well as the activity.
        DetailRequest inviteShareRequest = new DetailRequest(5);
        inviteShareRequest.send(new InviteShareCallback(this, inviteShareRequest));
    
        //获取分享配置
        WalletRequest walletRequest=new WalletRequest(1);
        // The slug selects the share-profit rule, and the request is sent as a GET.
        walletRequest.addParam("slug", "UserShareProfit");
        walletRequest.sendGet(new InviteRuleCallback(this, walletRequest));
    }
    
    class InviteClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View view)
        {
            // Looked up on every tap, so a login done in between takes effect on the next tap.
            UserEntity currentUser = AppUtils.getCurrentUser();
            switch (view.getId())
            {
                case R.id.iv_back:    //返回
                    finish();
                    break;
                
                case R.id.tv_get_earnings:  //我的收益
                    if (currentUser != null)
                    {
                        Intent intent = new Intent(InviteActivity.this, EarningsActivity.class);
                        startActivity(intent);
                    }
                    else //用户为空，跳转登录
                    {
                        startActivity(new Intent(InviteActivity.this, LoginActivity.class));
                    }
                    break;
                
                case R.id.tv_share_friend:  //分享给好友
                    if (currentUser != null)
                    {
                        Intent intent = new Intent(InviteActivity.this, ShareActivity.class);
                        startActivity(intent);
                    }
                    else //用户为空，跳转登录
                    {
                        startActivity(new Intent(InviteActivity.this, LoginActivity.class));
                    }
                    break;
                
                case R.id.tv_saving_qr_code:    //保存二维码
                    // Enabling and building the cache makes getDrawingCache return the layout's
                    // current rendering. The bitmap is taken from it before the cache is switched
                    // off at the end of this branch.
                    friendListLayout.setDrawingCacheEnabled(true);
                    friendListLayout.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(friendListLayout.getDrawingCache());
                    Context appContext = InviteActivity.this.getApplicationContext();
                    // A random UUID name gives each save a new file, so repeated saves do not
                    // overwrite an earlier image.
                    String imgName = UUID.randomUUID().toString() + ".JPEG";
                    String state = Environment.getExternalStorageState();
                    // Writes only when external storage is mounted; any other state shows the
                    // failure toast without touching the disk.
                    if(state.equals(Environment.MEDIA_MOUNTED)){
                        String sdCardPath = AppConfig.shareImageDir;
                        // The directory and file name are joined with no separator added, so
                        // shareImageDir must end with one.
                        File file = new File(StringUtils.concat(sdCardPath, imgName));
                        try
                        {
                            // On first use, mkdirs creates the share directory, and createNewFile
                            // makes the empty file that FileOutputStream then opens.
                            if (!file.exists())
                            {
                                file.getParentFile().mkdirs();
                                file.createNewFile();
                            }
                            FileOutputStream out = new FileOutputStream(file);
                            // The finally block closes the stream even if compress or flush
                            // throws; that IOException then reaches the outer catch and shows the
                            // failure toast.
                            try
                            {
                                // Quality 100 is the top JPEG quality. The boolean returned by
                                // compress is not checked, so the success toast follows whenever
                                // no IOException is thrown.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                            }
                            finally
                            {
                                out.close();
                            }
                            Toast.makeText(appContext, "保存成功！", Toast.LENGTH_SHORT).show();
                            // 通知图库更新
                            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sdCardPath + imgName)));
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(appContext, "保存失败！", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(appContext, "保存失败！", Toast.LENGTH_SHORT).show();
                    }
                    //关闭缓存
                    friendListLayout.setDrawingCacheEnabled(false);
    
                    break;
                
                case R.id.tv_dynamic_code:  //动态码
                    // A new dialog is created on each tap of the dynamic-code text.
                    InviteDialog inviteDialog = new InviteDialog(InviteActivity.this);

                    inviteDialog.show();

                    break;
                
                default:
                    
                    break;
            }
        }
    }
}
