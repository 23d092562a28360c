/*
 * Collects a feedback message and a category chosen in a radio group, and submits them for the
 * logged-in user. initView wires one click listener to the back, list, photo and submit views and
 * attaches a FeedbackTextWatcher to the text box. On submit, the listener drops repeated taps,
 * reads the text and maps the checked radio button to a type code. It then sends a
 * UserActionRequest whose reply goes to FeedbackSubmitCallback. message and type are fields, so
 * the last submitted values remain on the activity after the send.
 */
package com.belvitec.zhizun.view.activity.mine;

import app.mine.callback.FeedbackTextWatcher;
import app.mine.callback.FeedbackSubmitCallback;
import app.api.UserActionRequest;
import app.util.StringUtils;
import app.util2.ToastUtil;
import app.util2.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseAppcompatActivity
{
    public ImageView backImage;
    public TextView listText;
    public RadioGroup typeGroup;
    public EditText contentEdit;
    public LinearLayout photoLayout;
    public TextView submitText;
    /**
     * Time of the last accepted submit tap in epoch milliseconds. It starts at 0, so the first tap
     * always passes the one-second check.
     */
    public long lastClickTime = 0;
    public FeedBackClickListener clickListener = new FeedBackClickListener();
    public String message;
    /**
     * Assigned only when one of the four known buttons is checked. With none checked, it keeps the
     * previous submit's code, or null on the first submit.
     */
    public String type;
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }
    
    private void initView()
    {
        backImage = findViewById(R.id.iv_feedback_back);
        TextView titleText = findViewById(R.id.tv_feedback_title);
        listText = findViewById(R.id.tv_feedback_list);
        typeGroup = findViewById(R.id.rg_feedback_type);
        RadioButton rb_one = findViewById(R.id.rb_one);
        RadioButton rb_two = findViewById(R.id.rb_two);
        RadioButton rb_three = findViewById(R.id.rb_three);
        RadioButton rb_four = findViewById(R.id.rb_four);
        contentEdit = findViewById(R.id.et_feedback_content);
        photoLayout = findViewById(R.id.ll_feedback_photo);
        submitText = findViewById(R.id.tv_feedback_submit);
        // Focus goes to the text box when the screen opens, so typing can start without a tap.
        contentEdit.requestFocus();
        backImage.setOnClickListener(clickListener);
        photoLayout.setOnClickListener(clickListener);
        submitText.setOnClickListener(clickListener);
        listText.setOnClickListener(clickListener);
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
    }
    
    class FeedBackClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.iv_feedback_back:
                    finish();
                    break;
                
                case R.id.tv_feedback_list:
                    Intent intent = new Intent(FeedBackActivity.this, FeedBackListActivity.class);
                    startActivity(intent);
                    break;
                
                case R.id.tv_feedback_submit:
                    long currentTimeMillis = System.currentTimeMillis();
                    // 一秒内重复点击不处理
                    if (currentTimeMillis - lastClickTime > 1000)
                    {
                        lastClickTime = currentTimeMillis;
                    }
                    else
                    {
                        return;
                    }
                    UserEntity currentUser = AppUtils.getCurrentUser();
                    // With no logged-in user, a tap only updates lastClickTime and sends nothing.
                    if (currentUser != null)
                    {
                        message = StringUtils.getText(contentEdit);
                        int checkedRadioButtonId = typeGroup.getCheckedRadioButtonId();
                        if (TextUtils.isEmpty(message))
                        {
                            ToastUtil.showToast(FeedBackActivity.this, "请输入反馈信息", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Codes do not follow button order: rb_one sends 2, rb_two 3, rb_three 1
                        // and rb_four 4. Keep this mapping, not the layout order, when changing
                        // the buttons.
                        switch (checkedRadioButtonId)
                        {
                            case R.id.rb_one:
                                type = "2";
                                break;
                            case R.id.rb_two:
                                type = "3";
                                break;
                            case R.id.rb_three:
                                type = "1";
                                break;
                            case R.id.rb_four:
                                type = "4";
                                break;
                            default:
                                
                                break;
                        }
                        // Request kind 1. userId is turned into its decimal string by
                        // concatenating it with an empty string.
                        UserActionRequest feedbackRequest = new UserActionRequest(1);
                        feedbackRequest.addParam("userId", "" + currentUser.userId);
                        feedbackRequest.addParam("message", message);
                        feedbackRequest.addParam("type", type);
                        feedbackRequest.send(new FeedbackSubmitCallback(FeedBackActivity.this));
                    }
                    break;
                
                default:
                    
                    break;
            }
        }
    }
}
