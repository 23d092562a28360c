package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvitec.zhizun.view.activity.mine.VipDetailActivity;

/**
 * Static VIP detail dialog whose only interaction is the close button.
 */
public final class VipDetailDialog extends Dialog {
    public View view;

    public VipDetailDialog(VipDetailActivity vipDetailActivity) {
        super(vipDetailActivity, 2131755310);
        this.view = View.inflate(vipDetailActivity, 2131427454, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(67108864);
        setContentView(this.view);
        ((ImageView) findViewById(2131231251)).setOnClickListener(new VipDismissListener(this));
    }
}
