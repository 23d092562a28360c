package app.ui;

import android.view.View;

/**
 * Close handler for GameGiftDialog; a click only dismisses the dialog it was built with.
 */
public final class GameGiftDismissListener implements View.OnClickListener {
    public final GameGiftDialog dialog;

    public GameGiftDismissListener(GameGiftDialog gameGiftDialog) {
        this.dialog = gameGiftDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
