/*
 * Shows the signed-in user's profile and lets them change the avatar, open the nickname, ID card,
 * Alipay and password screens, or log out. The stored user is shown first and then replaced by a
 * copy fetched from the server, both on creation and on each resume. An avatar tap builds an
 * ImagePicker and a popup. The popup's camera or gallery choice, after any permission prompt,
 * starts an activity whose result comes back to onActivityResult, which hands a file to the
 * picker's callback. That callback crops the image to a circle, shows it, writes it to a local
 * file and uploads it. The returned URL is then sent to the server as the new head URL.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.customize.UserProfileChoosePopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.xutils.ex.DbException;

import app.util2.DbHelper;
import app.util2.ImagePicker;
import app.util2.ToastUtil;
import app.util2.AppUtils;

import app.api.UserRequest;
import app.api.WalletRequest;
import app.api.UserActionRequest;

import app.net.RequestCallback;
import app.net.ApiError;
import network.ApiClient;

import androidx.core.app.ActivityCompat;

/**
 * Both click listeners are field initialisers, so they exist before onCreate binds them to views.
 * The popup listener relies on avatarPopup and imagePicker, which only the avatar tap sets.
 */
public class UserInfoActivity extends BaseAppcompatActivity {

    /**
     * Points at the most recently created screen and is set in onCreate; nothing in this class
     * clears it.
     */
    public static UserInfoActivity instance;
    public String logTag = "UserInfoActivity";

    /**
     * Starts as the stored user and is replaced by the server copy after each successful refresh;
     * uploadAvatar reads its userId when the upload succeeds.
     */
    public UserEntity user;
    public ImageView backButton;
    public TextView titleText;
    public ImageView avatarView;
    public TextView accountText;
    public LinearLayout nicknameLayout;
    public TextView nicknameText;
    public LinearLayout changePwdLayout;
    public LinearLayout idCardLayout;
    public LinearLayout alipayLayout;
    public TextView logoutText;

    /**
     * Rebuilt on every avatar tap. The popup, permission and result handlers all go through it, so
     * they only work after that tap has happened.
     */
    public ImagePicker imagePicker;
    /**
     * Created together with the picker and dismissed before any popup choice is handled.
     */
    public UserProfileChoosePopupWindow avatarPopup;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()) {
                case R.id.userinfo_layout_nickname:
                    startActivity(new Intent(UserInfoActivity.this, SetNickNameActivity.class) );
                    break;

                case R.id.img_btn_back:
                    finish();
                    break;

                // Each tap replaces the picker, so only the newest callback receives a picked
                // file.
                case R.id.userinfo_picture:
                    UserInfoActivity activity = UserInfoActivity.this;
                    UserInfoActivity.this.imagePicker = new ImagePicker(activity, new ImagePicker.PickCallback() {
                        @Override
                        public void onPicked(File file, Uri uri) {
                            try (FileInputStream in = new FileInputStream(file)) {
                                // A file that cannot be decoded gives a null bitmap and leaves the
                                // avatar as it was.
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                if (bitmap == null) {
                                    return;
                                }
                                // The image is rounded before it is shown and before it is saved,
                                // so the uploaded file holds the circular image with transparent
                                // corners.
                                bitmap = toCircleBitmap(bitmap);
                                avatarView.setImageDrawable(new BitmapDrawable(bitmap));
                                // Saving also starts the upload through uploadAvatar; an
                                // IOException while reading the picked file skips both.
                                saveBitmap(UserInfoActivity.this, bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The popup's buttons go to popupClickListener, which needs the picker built
                    // just above.
                    avatarPopup = new UserProfileChoosePopupWindow(UserInfoActivity.this, popupClickListener);
                    avatarPopup.showAtLocation((View) UserInfoActivity.this.findViewById(R.id.userinfo_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;

                case R.id.userinfo_layout_idcard:
                    startActivity(new Intent(UserInfoActivity.this, SetIdCardActivity.class) );
                    break;

                case R.id.userinfo_layout_alipay:
                    startActivity(new Intent(UserInfoActivity.this, AlipayInfoActivity.class) );
                    break;

                case R.id.userinfo_layout_changepwd:
                    startActivity(new Intent(UserInfoActivity.this, ChangePwdActivity.class) );
                    break;

                case R.id.userinfo_text_logout:
                    // With no stored user the logout tap does nothing and no request is sent.
                    UserEntity user = AppUtils.getCurrentUser();
                    if(user != null){
                        // logout request
                        UserRequest request = new UserRequest(3);
                        request.addParam("userId", user.userId+"");
                        request.send(new RequestCallback() {
                            @Override
                            public void onSuccess() {
                                try {
                                    // Removes every stored UserEntity row before the screen
                                    // closes; a failed delete is only logged, and finish still
                                    // runs.
                                    DbHelper.getDb().delete(UserEntity.class);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(ApiError error) {
                                ToastUtil.showToast(UserInfoActivity.this, error.message +"", Toast.LENGTH_SHORT);
                                // Error code 1001 also deletes the stored user and starts the
                                // login screen, while this screen stays open underneath. Other
                                // errors only show their message.
                                if(error.code == 1001){
                                    try{
                                        DbHelper.getDb().delete(UserEntity.class);
                                        ToastUtil.showToast(UserInfoActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Shows the cached nickname, account and avatar at once. Then, only when a token is present,
     * it asks the server for the user and redraws from the reply. Nothing happens when the user
     * field is null.
     */
    public final void refreshUserInfo(){
        if (user != null) {
            nicknameText.setText(user.nickname);
            accountText.setText(user.account);
            AppUtils.loadImageCached(avatarView, user.headUrl, this);
            if(user != null){
                if(user.token != null){
                    final UserRequest request = new UserRequest(1);
                    request.addParam("userId", user.userId +"");
                    request.send(new RequestCallback() {
                        @Override
                        public void onSuccess() {
                            try{
                                UserEntity user = AppUtils.getCurrentUser();
                                // The stored token is copied onto the fetched user before that
                                // user replaces the field and is saved, so the saved row keeps the
                                // token. If no user is stored any more, the resulting exception is
                                // caught and nothing is updated.
                                request.user.token = user.token;
                                user = UserInfoActivity.this.user = request.user;
                                nicknameText.setText(user.nickname);
                                AppUtils.loadImageCached(avatarView, request.user.headUrl, UserInfoActivity.this);
                                // Writes the fetched user, with the kept token, back to the
                                // database so the next getCurrentUser read sees it.
                                DbHelper.getDb().saveOrUpdate(user);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            ToastUtil.showToast(UserInfoActivity.this, error.message +"", Toast.LENGTH_SHORT);
                            // Same 1001 handling as a failed logout: the stored user is deleted
                            // and the login screen is started.
                            if(error.code == 1001){
                                try{
                                    DbHelper.getDb().delete(UserEntity.class);
                                    ToastUtil.showToast(UserInfoActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                    Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }else{
                avatarView.setImageResource(R.drawable.icon_header);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        instance = this;
        // Read from storage once here. Later refreshes replace it with the server reply rather
        // than reading storage again.
        user = AppUtils.getCurrentUser();
        backButton = findViewById(R.id.img_btn_back);
        titleText = findViewById(R.id.text_title);
        avatarView = findViewById(R.id.userinfo_picture);
        LinearLayout pictureLayout = findViewById(R.id.userinfo_layout_picture);
        accountText = findViewById(R.id.userinfo_text_account_nickname);
        nicknameLayout = findViewById(R.id.userinfo_layout_nickname);
        nicknameText = findViewById(R.id.userinfo_text_nickname);
        changePwdLayout = findViewById(R.id.userinfo_layout_changepwd);
        idCardLayout = findViewById(R.id.userinfo_layout_idcard);
        alipayLayout = findViewById(R.id.userinfo_layout_alipay);
        logoutText = findViewById(R.id.userinfo_text_logout);

        titleText.setText("个人信息");
        backButton.setOnClickListener(clickListener);
        nicknameLayout.setOnClickListener(clickListener);
        changePwdLayout.setOnClickListener(clickListener);
        idCardLayout.setOnClickListener(clickListener);
        logoutText.setOnClickListener(clickListener);
        // The avatar image itself, not the surrounding picture row, starts the picker.
        avatarView.setOnClickListener(clickListener);
        alipayLayout.setOnClickListener(clickListener);

        // Shows the stored values and starts a server refresh right after the views are bound.
        refreshUserInfo();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs again on every return to this screen, so values changed in the screens it opens are
        // redrawn from the server.
        refreshUserInfo();
    }

    public View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The popup is dismissed first, so it closes even when a permission prompt follows.
            avatarPopup.dismiss();
            switch(view.getId()){
                case R.id.popwnd_user_take_picture:
                    // Below Android 6.0 permissions are granted at install, so the camera opens
                    // directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        if(ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ){
                            // Request code 2 is answered in onRequestPermissionsResult, which
                            // opens the camera when the first result is granted.
                            UserInfoActivity.this.requestPermissions(
                                    new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE },
                                    2);
                            return;
                        }
                    }
                    imagePicker.openCamera(UserInfoActivity.this);
                    break;

                case R.id.popwnd_user_take_choose:
                    if(ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ){
                        // Request code 1 resumes the gallery pick in onRequestPermissionsResult
                        // once the user answers.
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
                        return;
                    }
                    // open the gallery
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Code 10002 is matched in onActivityResult, which turns the picked image's
                    // URI into a file path.
                    imagePicker.activity.startActivityForResult(intent, 10002);
                    break;
            }
        }
    };

    /**
     * Cancelled results are ignored, and so is a result that reaches a recreated screen, whose
     * picker from the avatar tap is gone.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ImagePicker picker = imagePicker;
        if (resultCode == RESULT_OK && picker != null) {
            // 10001: camera, 10002: gallery, 10003: crop
            switch (requestCode) {
                case 10001: {
                    // openCamera is expected to have written the photo to picker.imagePath, which
                    // becomes the source file.
                    File file = picker.sourceFile = new File(picker.imagePath);
                    if (picker.needCrop) {
                        // With cropping on, resultUri points at a new crop file now, and the crop
                        // result arrives later as 10003. The callback is not called at this step.
                        picker.resultUri = Uri.fromFile(picker.cropFile = new File(ImagePicker.createCropPath()));
                        picker.cropImage(picker.sourceFile, picker.cropFile);
                        break;
                    }
                    Uri uri = picker.resultUri = Uri.fromFile(file);
                    ImagePicker.PickCallback callback = picker.callback;
                    if (callback != null) {
                        callback.onPicked(picker.sourceFile, uri);
                    }
                    break;
                }
                case 10002:
                    if (intent != null) {
                        // Resolves the gallery URI to a file path through the "_data" column. A
                        // provider with no row, no such column or no path there is left alone.
                        Cursor cursor = picker.activity.managedQuery(intent.getData(), new String[]{"_data"}, null, null, null);
                        if (cursor == null || cursor.getColumnIndex("_data") < 0 || !cursor.moveToFirst()
                                || cursor.getString(cursor.getColumnIndex("_data")) == null) {
                            break;
                        }
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        cursor.moveToFirst();
                        File file = picker.sourceFile = new File(cursor.getString(columnIndex));
                        if (picker.needCrop) {
                            picker.resultUri = Uri.fromFile(picker.cropFile = new File(ImagePicker.createCropPath()));
                            picker.cropImage(picker.sourceFile, picker.cropFile);
                            break;
                        }
                        Uri uri = picker.resultUri = Uri.fromFile(file);
                        ImagePicker.PickCallback callback = picker.callback;
                        if (callback != null) {
                            callback.onPicked(picker.sourceFile, uri);
                        }
                    }
                    break;
                case 10003:
                    // A crop result needs both an intent and the resultUri set at 10001 or 10002.
                    // The file at imagePath is deleted if it exists, and the cropped file is then
                    // delivered.
                    if (intent != null && picker.resultUri != null) {
                        File file = new File(picker.imagePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        ImagePicker.PickCallback callback = picker.callback;
                        if (callback != null) {
                            callback.onPicked(picker.cropFile, picker.resultUri);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. For code 2 that is CAMERA, and for code 1 it is
        // WRITE_EXTERNAL_STORAGE, following the order of the requested arrays.
        switch(requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // open the gallery
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    imagePicker.activity.startActivityForResult(intent, 10002);
                } else {
                    ToastUtil.showToast(this, "没有权限无法打开相册", Toast.LENGTH_SHORT);
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imagePicker.openCamera(this);
                } else {
                    ToastUtil.showToast(this, "没有权限无法设置头像", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Returns a bitmap the size of the input with a circle of diameter min(w, h) in its top-left
     * corner. The circle is drawn first, and then SRC_IN keeps the source only where that circle
     * is. The whole source is scaled into the square: a 400x300 image gives size 300 and radius
     * 150, the picture is squeezed from 400 to 300 wide inside the circle, and the right 100
     * pixels stay transparent.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int size = Math.min(w, h);
        int radius = size / 2;
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        paint.setAntiAlias( true );

        RectF rect = new RectF( 0, 0, size, size);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN) );
        canvas.drawBitmap(bitmap, null, rect, paint);
        return output;
    }

    /**
     * Writes the bitmap as a PNG to mctx.jpg in the image download directory, replacing any
     * earlier file, then uploads that path. The quality of 100 has no effect for PNG. An
     * IOException is logged and skips the upload.
     */
    public static void saveBitmap(UserInfoActivity activity, Bitmap bitmap){
        try{
            File file = AppUtils.getDownloadDir("image");
            String imageDirPath = file.getAbsolutePath();
            File photoFile = new File(imageDirPath, "mctx.jpg");
            // createNewFile returns false for an existing file; the stream below truncates it
            // either way.
            photoFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(photoFile);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            activity.uploadAvatar(imageDirPath +"/mctx.jpg");
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * The WalletRequest supplies only the URL, parameters and HTTP callback, and the multipart
     * body is built and posted here. On success the response text is taken as the image URL. It is
     * shown and then sent with the userId through UserActionRequest 8.
     */
    public final void uploadAvatar(String path){
        File file = new File(path);
        ArrayList<File> files = new ArrayList<>();
        files.add(file);

        final WalletRequest request = new WalletRequest(3);
        request.addParam("type", "img");
        request.callback = new RequestCallback(){
            @Override
            public void onSuccess() {
                String url = request.text;
                AppUtils.loadImageCached(avatarView, url, UserInfoActivity.this);
                UserActionRequest actionRequest = new UserActionRequest(8);
                actionRequest.addParam("userId", UserInfoActivity.this.user.userId +"");
                actionRequest.addParam("headUrl", url);
                // HeadUrlSaveCallback gets this screen and the URL to handle the server's answer
                // to the head URL change.
                actionRequest.send(new HeadUrlSaveCallback(UserInfoActivity.this, url) );

            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(UserInfoActivity.this, error.message +"", Toast.LENGTH_SHORT);
            }
        };

        String uploadUrl = request.getUrl();
        Callback httpCallback = request.httpCallback;
        HashMap<String, String> params = request.params;
        try {
            // Runs before the map is copied into parts, so any changes it makes to the parameters
            // are sent.
            ApiClient.prepareParams(params);
            // A random UUID is the multipart boundary, and the body type is multipart/mixed.
            MultipartBody.Builder builder = new MultipartBody.Builder(UUID.randomUUID().toString());
            builder.setType(MultipartBody.MIXED);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (File upload : files) {
                // Each file becomes one part named file with type image/png, matching the PNG
                // bytes written by saveBitmap.
                builder.addFormDataPart("file", upload.getName(), RequestBody.create(MediaType.parse("image/png"), upload));
            }
            Request httpRequest = new Request.Builder().post(builder.build()).url(uploadUrl).build();
            // enqueue sends the call on OkHttp's threads and reports to httpCallback; an exception
            // while building the body is only logged, and nothing is sent.
            ApiClient.client.newCall(httpRequest).enqueue(httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
