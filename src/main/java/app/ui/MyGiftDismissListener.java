package app.ui;

import android.view.View;

/**
 * Close handler for MyGiftDialog; a click dismisses the dialog passed to the constructor.
 */
public final class MyGiftDismissListener implements View.OnClickListener {
    public final MyGiftDialog dialog;

    public MyGiftDismissListener(MyGiftDialog myGiftDialog) {
        this.dialog = myGiftDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
