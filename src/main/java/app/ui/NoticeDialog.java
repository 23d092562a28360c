/*
 * Dialog that shows a title and body text set by the caller and closes from its close icon. title
 * and content are copied into the views once in onCreate, so they must be set before the first
 * show, and later changes are not displayed.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.belvitec.zhizun.R;

public final class NoticeDialog extends Dialog {
    public ImageView closeButton;
    public TextView contentView;
    public TextView titleView;
    public String content;
    public String title;
    public View view;

    public NoticeDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        this.view = View.inflate(context, R.layout.dialog_coupon, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(this.view);
        // The views come from the dialog_coupon layout: the platforms text view holds the title
        // and the games text view holds the content.
        this.titleView = findViewById(R.id.dg_coupon_tv_platforms);
        this.contentView = findViewById(R.id.dg_coupon_tv_games);
        this.closeButton = findViewById(R.id.dg_coupon_iv_close);
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        this.closeButton.setOnClickListener(new NoticeDismissListener(this));
    }
}
