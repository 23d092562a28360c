/*
 * Lets the logged-in user change their nickname. onCreate binds the views, focuses the input and
 * routes both buttons to NickNameClickListener. On save, the listener reads the current user and
 * the typed text and sends an update request. When the server accepts it, the callback writes the
 * new nickname into the local UserEntity and saves it before closing. When the server reports code
 * 1001, the callback deletes the stored user and opens the login screen.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.UserActionRequest;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import app.util.StringUtils;

import app.net.ApiError;
import app.net.RequestCallback;

//设置昵称
public class SetNickNameActivity extends BaseAppcompatActivity {
    public ImageView backButton;//返回按钮
    public TextView titleView;//标题View
    public EditText nicknameInput;
    public TextView saveButton;
    //按钮监听
    public NickNameClickListener clickListener = new NickNameClickListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nickname);

        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        nicknameInput = findViewById(R.id.nicknameInput);
        saveButton = findViewById(R.id.saveButton);

        titleView.setText("修改昵称");

        // Focus starts in the input, so the user can type right away.
        nicknameInput.requestFocus();
        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    //点击监听器
    public class NickNameClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton:
                    SetNickNameActivity.this.finish();
                    break;
                case R.id.saveButton: {
                    // Both values are final because the anonymous callback below uses them after
                    // the click handler has returned.
                    final UserEntity user = AppUtils.getCurrentUser();
                    final String nickname = StringUtils.getText(nicknameInput);
                    // Only an exactly empty string is rejected here. Any other text from getText
                    // is sent as the new nickname.
                    if ("".equals(nickname)) {
                        ToastUtil.showToast(SetNickNameActivity.this, "请输入昵称！", Toast.LENGTH_SHORT);
                    } else {
                        // With no logged-in user, nothing happens after a valid entry: no request,
                        // no toast.
                        if (user != null) {
                            // The id is turned into a string with an empty suffix to serve as the
                            // userId parameter.
                            String userId = StringUtils.appendAll(new StringBuilder(), user.userId, "");
                            UserActionRequest api = new UserActionRequest(8);
                            api.addParam("userId", userId);
                            api.addParam("nickname", nickname);
                            api.send(new RequestCallback() {
                                @Override
                                public final void onSuccess() {
                                    try {
                                        ToastUtil.showToast(SetNickNameActivity.this, "修改成功！", Toast.LENGTH_SHORT);
                                        DbManager dbManager = DbHelper.getDb();
                                        // The local user object is changed only after the server
                                        // accepts the new nickname, so the stored copy never gets
                                        // ahead of the server.
                                        user.nickname = nickname;
                                        dbManager.saveOrUpdate(user);
                                        // finish sits inside the try, so if saveOrUpdate throws a
                                        // DbException the screen stays open after the success
                                        // toast.
                                        SetNickNameActivity.this.finish();
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public final void onFailure(ApiError error) {
                                    // The server message is shown for every failure. Only code
                                    // 1001 goes on to the logout path.
                                    ToastUtil.showToast(SetNickNameActivity.this, error.message, Toast.LENGTH_SHORT);
                                    if (error.code == 1001) {
                                        try {
                                            // Deleting by class clears the stored UserEntity
                                            // records before the login screen opens. This activity
                                            // is not finished and stays behind it.
                                            DbHelper.getDb().delete(UserEntity.class);
                                            ToastUtil.showToast(SetNickNameActivity.this, "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                                            Intent intent = new Intent(SetNickNameActivity.this, LoginActivity.class);
                                            SetNickNameActivity.this.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
                }
            }
        }
    }
}
