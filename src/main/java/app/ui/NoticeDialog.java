package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain notice dialog; set title and content before show(), since they are read only once in
 * onCreate.
 */
public final class NoticeDialog extends Dialog {
    public ImageView closeButton;
    public TextView contentView;
    public TextView titleView;
    public String content;
    public String title;
    public View view;

    public NoticeDialog(Context context) {
        super(context, 2131755310);
        this.view = View.inflate(context, 2131427446, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(67108864);
        setContentView(this.view);
        this.titleView = (TextView) findViewById(2131231249);
        this.contentView = (TextView) findViewById(2131231248);
        this.closeButton = (ImageView) findViewById(2131231247);
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        // Closing is the only action this dialog offers.
        this.closeButton.setOnClickListener(new NoticeDismissListener(this));
    }
}
