/*
 * Dialog key listener that consumes the search key and passes every other key on for normal
 * handling.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchKeyBlocker implements DialogInterface.OnKeyListener {
    // 屏蔽搜索键
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_SEARCH) {

            return true;

        } else {

            return false; // false则系统会继续处理,true的话就直接不处理了,就对某些键屏蔽了

        }

    }
}
