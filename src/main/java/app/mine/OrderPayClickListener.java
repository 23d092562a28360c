/*
 * Handles the pay button of an order row. For a logged-in user it copies the order's platform and
 * game fields into a new PlatformInfoEntity and starts one of three pay screens chosen by autoPay,
 * passing the order and the platform info as Intent extras. With no current user it only shows a
 * short toast asking the user to log in.
 */
package app.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;
import app.util2.ToastUtil;

import com.belvitec.zhizun.model.OrderEntity;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.mine.AccountPayActivity;
import com.belvitec.zhizun.view.activity.mine.ArtificialPayActivity;
import com.belvitec.zhizun.view.activity.mine.AutoPayActivity;

public class OrderPayClickListener implements View.OnClickListener {

    public final OrderAdapter adapter;

    public final OrderEntity order;

    public OrderPayClickListener(OrderAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // getCurrentUser returning null is taken as not logged in.
        if (AppUtils.getCurrentUser() != null) {
            OrderEntity orderInfo = order;
            orderInfo.toString();
            orderInfo.toString();
            // Built only from fields already on the order; its id comes from platformGameId, not
            // from the order's own id.
            PlatformInfoEntity platformInfo = new PlatformInfoEntity();
            platformInfo.id = orderInfo.platformGameId;
            platformInfo.platformGameName = orderInfo.platformGameName;
            platformInfo.platformId = orderInfo.platformId;
            platformInfo.platformName = orderInfo.platformName;
            platformInfo.gameId = orderInfo.gameId;
            platformInfo.gameName = orderInfo.gameName;
            platformInfo.gameIcon = orderInfo.gameIcon;
            platformInfo.recommend = orderInfo.recommend;
            platformInfo.autoPay = orderInfo.autoPay;
            // open the pay screen that matches the platform's pay mode
            switch (platformInfo.autoPay) {
                // autoPay 0 starts ArtificialPayActivity, 1 AutoPayActivity and 2
                // AccountPayActivity; any other value matches no case and the tap does nothing.
                case 0: {
                    Intent intent = new Intent(adapter.context, ArtificialPayActivity.class);
                    // Both screens read the extras under the keys "orderInfo" and "platformInfo".
                    intent.putExtra("orderInfo", orderInfo);
                    intent.putExtra("platformInfo", platformInfo);
                    adapter.context.startActivity(intent);
                    break;
                }
                case 1:
                    Intent intent = new Intent(adapter.context, AutoPayActivity.class);
                    intent.putExtra("orderInfo", orderInfo);
                    intent.putExtra("platformInfo", platformInfo);
                    adapter.context.startActivity(intent);
                    break;
                case 2:
                    Intent intent1 = new Intent(adapter.context, AccountPayActivity.class);
                    intent1.putExtra("orderInfo", orderInfo);
                    intent1.putExtra("platformInfo", platformInfo);
                    adapter.context.startActivity(intent1);
                    break;
            }
        } else {
            ToastUtil.showToast(adapter.context, "请先登录~", Toast.LENGTH_SHORT);
        }
    }

}
