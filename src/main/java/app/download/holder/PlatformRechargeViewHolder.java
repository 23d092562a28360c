/*
 * Shows one platform row in the recharge list. createView inflates the row and caches its views.
 * bind fills them from an entity, labels the pay button by the entity's autoPay code and attaches
 * a PayClickListener that routes the tap. The stored activity and the listener are both replaced
 * on every bind, so a tap on a recycled row uses the entity it currently shows.
 */
package app.download.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.customize.WaterMarkBg;

import org.xutils.x;

import app.util2.AppUtils;

public final class PlatformRechargeViewHolder extends ViewHolder<PlatformInfoEntity> {
  public Activity activity;
  public LinearLayout watermarkLayout;
  public ImageView icon;
  public TextView nameView;
  public TextView gameNameView;
  public TextView discountView;
  public TextView continuousView;
  public TextView payButton;

  @Override public View createView() {
    View root = View.inflate(x.app(), R.layout.platform_list_recharge_item, null);
    watermarkLayout = root.findViewById(R.id.item_platform_game_recharge_ll_root);
    icon = root.findViewById(R.id.item_platform_game_recharge_iv_icon);
    nameView = root.findViewById(R.id.item_platform_game_recharge_tv_platform_name);
    gameNameView = root.findViewById(R.id.item_platform_game_recharge_tv_platform_game_name);
    discountView = root.findViewById(R.id.item_platform_game_recharge_tv_first);
    continuousView = root.findViewById(R.id.item_platform_game_recharge_tv_continuous);
    payButton = root.findViewById(R.id.item_platform_game_recharge_tv_pay);
    root.setTag(this);
    return root;
  }

  public void bind(PlatformInfoEntity entity, Activity activity) {
    this.activity = activity;
    AppUtils.loadRoundImage(icon, entity.platformIcon, activity);
    nameView.setText(entity.platformName);
    gameNameView.setText(entity.platformGameName);
    // Discount values get a fixed suffix character appended; for example, first = 9.5 is shown as
    // 9.5 followed by that character.
    discountView.setText(entity.first + "折");
    continuousView.setText(entity.continuous + "折");
    // autoPay 0, 1 and 2 pick three label variants. Any other value leaves whatever text the view
    // already had, which on a recycled row is the previous entity's label.
    switch (entity.autoPay) {
      case 0:
        payButton.setText("充值(人工)");
        break;
      case 1:
        payButton.setText("充值(自动)");
        break;
      case 2:
        payButton.setText("充值(上号)");
        break;
      default:
        break;
    }
    // A new listener per bind captures this entity, so a tap never acts on data from an earlier
    // bind of the same view.
    payButton.setOnClickListener(new PayClickListener(this, entity));
    WaterMarkBg bg = new WaterMarkBg();
    bg.setWaterMarkTextBg(watermarkLayout, activity, AppUtils.getCurrentUser().userId + "|" + AppUtils.getCurrentUser().nickname);
  }
}
