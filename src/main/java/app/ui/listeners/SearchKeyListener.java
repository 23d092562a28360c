package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning true consumes the key event. Every other key passes on.
 */
public final class SearchKeyListener implements DialogInterface.OnKeyListener {

    // swallows the search key so it cannot affect the dialog
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
