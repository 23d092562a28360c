/*
 * Opens a GameGiftDialog for the tapped gift row, built on the adapter's Context; the gift is
 * assigned to the dialog before show().
 */
package app.adapter;

import android.view.View;

import com.belvitec.zhizun.model.GameGiftEntity;

import app.ui.GameGiftDialog;

public final class GiftDetailClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;

    public final GameGiftEntity gift;

    public GiftDetailClickListener(GiftAdapter giftAdapter, GameGiftEntity gameGiftEntity) {
        this.adapter = giftAdapter;
        this.gift = gameGiftEntity;
    }

    public final void onClick(View view) {
        GameGiftDialog dialog = new GameGiftDialog(this.adapter.context);
        dialog.gift = this.gift;
        dialog.show();
    }
}
