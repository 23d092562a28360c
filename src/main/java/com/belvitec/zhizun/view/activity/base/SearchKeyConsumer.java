/*
 * Key listener for a dialog that consumes only the search key by returning true for it; any other
 * key returns false, so normal handling continues.
 */
package com.belvitec.zhizun.view.activity.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchKeyConsumer implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
