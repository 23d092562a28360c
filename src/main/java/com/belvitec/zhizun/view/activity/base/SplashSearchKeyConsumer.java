/*
 * Key listener for a dialog that returns true, consuming the key, only for the search key; it
 * returns false for all other keys.
 */
package com.belvitec.zhizun.view.activity.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SplashSearchKeyConsumer implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
