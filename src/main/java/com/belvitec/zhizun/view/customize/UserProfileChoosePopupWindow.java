/*
 * A full-width popup with three rows: take a picture, choose a picture, and cancel. The first two
 * rows call the listener passed in, which tells them apart by view id. Cancel dismisses the popup,
 * and so do a touch outside or the back key.
 */
package com.belvitec.zhizun.view.customize;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belvitec.zhizun.R;

/**
 * Bottom popup of the avatar: take a picture or choose one; both rows go to the given listener.
 * Cancel or a touch outside closes it.
 */
public class UserProfileChoosePopupWindow extends PopupWindow {
    public View contentView;

    public UserProfileChoosePopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        // The layout is inflated without a parent, because the popup window supplies its own
        // container.
        contentView = LayoutInflater.from(activity).inflate(R.layout.user_profile_choose_popup, null);
        contentView.findViewById(R.id.popwnd_user_take_picture).setOnClickListener(listener);
        contentView.findViewById(R.id.popwnd_user_take_choose).setOnClickListener(listener);
        contentView.findViewById(R.id.popwnd_user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup receive the back key. Outside-touch dismissal, on older Android
        // versions, also needs the background drawable set below, even though it is transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
