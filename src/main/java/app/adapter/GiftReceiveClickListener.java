/*
 * Claims one gift when its button is tapped, then shows the gift's code. A logged-in user sends a
 * UserActionRequest with action code 5 and the gift id. On success, the button turns to the
 * disabled claimed look, the gift is marked received, the adapter is refreshed and a
 * GiftCodeDialog shows the code. On failure, the error message is toasted and the button goes back
 * to claimable. Without a current user, the tap opens LoginActivity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameGiftEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import app.util.StringUtils;
import app.ui.GiftCodeDialog;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import app.api.UserActionRequest;
import app.net.ApiError;
import app.net.RequestCallback;

public final class GiftReceiveClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;

    public final GameGiftEntity gift;

    public final GiftAdapter.GiftViewHolder holder;

    public GiftReceiveClickListener(GiftAdapter giftAdapter, GameGiftEntity gameGiftEntity, GiftAdapter.GiftViewHolder giftViewHolder) {
        this.adapter = giftAdapter;
        this.gift = gameGiftEntity;
        this.holder = giftViewHolder;
    }

    public final void onClick(View view) {
        // A null current user means nobody is logged in, which is handled by the login redirect
        // after this block.
        if (AppUtils.getCurrentUser() != null) {
            UserActionRequest request = new UserActionRequest(5);
            // Concatenating with "" turns the id into its string form for the request parameter.
            request.addParam("giftId", "" + this.gift.id);
            request.send(new RequestCallback() {
                @Override
                public final void onSuccess() {
                    // The holder's button is updated at once; the notify call below then rebinds
                    // every row from its gift's flag.
                    ToastUtil.showToast(GiftReceiveClickListener.this.adapter.context, "领取成功", Toast.LENGTH_SHORT);
                    GiftReceiveClickListener.this.holder.claimButton.setBackground(GiftReceiveClickListener.this.adapter.context.getResources().getDrawable(R.drawable.ac_coupon_got_shape));
                    GiftReceiveClickListener.this.holder.claimButton.setText("已领取");
                    GiftReceiveClickListener.this.holder.claimButton.setEnabled(false);
                    // The gift keeps its claimed state, and rebinding puts every row, recycled
                    // holders included, back on its own gift.
                    GiftReceiveClickListener.this.gift.received = 1;
                    GiftReceiveClickListener.this.adapter.notifyDataSetChanged();
                    // The code comes from the gift entity bound to this row and is set on the
                    // dialog before show().
                    GiftCodeDialog giftCodeDialog = new GiftCodeDialog(GiftReceiveClickListener.this.adapter.context);
                    giftCodeDialog.giftCode = GiftReceiveClickListener.this.gift.code;
                    giftCodeDialog.show();
                }

                @Override
                public final void onFailure(ApiError error) {
                    // Toasts the error's message and resets the button so the user can retry;
                    // notifyDataSetChanged then rebinds each row from its gift's unchanged
                    // received flag.
                    ToastUtil.showToast(GiftReceiveClickListener.this.adapter.context, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
                    GiftReceiveClickListener.this.holder.claimButton.setBackground(GiftReceiveClickListener.this.adapter.context.getResources().getDrawable(R.drawable.ac_coupon_get_shape));
                    GiftReceiveClickListener.this.holder.claimButton.setText("领取");
                    GiftReceiveClickListener.this.holder.claimButton.setEnabled(true);
                    GiftReceiveClickListener.this.adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // Reached only when there is no current user, so no request is sent.
        this.adapter.context.startActivity(new Intent(this.adapter.context, LoginActivity.class));
    }
}
