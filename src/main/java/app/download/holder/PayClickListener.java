/*
 * Handles a tap on a recharge row's pay button. It reads the entity's autoPay code and starts one
 * of three payment screens, using the activity stored on the holder as the context. The entity
 * itself is passed as the "platformInfo" extra. The holder and entity are fixed at construction,
 * so each bind needs a new listener for the row's current entity.
 */
package app.download.holder;

import android.content.Intent;
import android.view.View;

import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.mine.AccountPayActivity;
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;
import com.belvitec.zhizun.view.activity.mine.AutoPayActivity;

public final class PayClickListener implements View.OnClickListener {
  public final PlatformRechargeViewHolder holder;
  public final PlatformInfoEntity entity;

  public PayClickListener(PlatformRechargeViewHolder holder, PlatformInfoEntity entity) {
    this.holder = holder;
    this.entity = entity;
  }

  @Override public void onClick(View v) {
    switch (entity.autoPay) {
      case 0:
        Intent intent = new Intent(holder.activity, ArtificialPayActivity.class);
        intent.putExtra("platformInfo", entity);
        holder.activity.startActivity(intent);
        break;
      case 1:
        intent = new Intent(holder.activity, AutoPayActivity.class);
        intent.putExtra("platformInfo", entity);
        holder.activity.startActivity(intent);
        break;
      case 2:
        intent = new Intent(holder.activity, AccountPayActivity.class);
        intent.putExtra("platformInfo", entity);
        holder.activity.startActivity(intent);
        break;
      // Any autoPay value outside 0 to 2 makes the tap do nothing.
      default:
        break;
    }
  }
}
