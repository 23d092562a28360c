/*
 * Shows a fixed payment result screen. The back button and the confirm button both finish this
 * activity and then call ActivityStack.finishAll(), so either one leaves the screen the same way.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import manage.ActivityStack;

public class PayResultActivity extends BaseAppcompatActivity {

    public ImageView backButton;
    public TextView titleText;

    public TextView confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.titleText);

        TextView resultText = findViewById(R.id.textView_pay_order);

        confirmButton = findViewById(R.id.confirmButton);

        titleText.setText("支付结果");

        backButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Both cases run the same two calls in the same order, with this activity's finish()
            // coming first.
            switch (v.getId()) {
                case R.id.backButton:
                    PayResultActivity.this.finish();
                    ActivityStack.finishAll();
                    break;
                case R.id.confirmButton:
                    PayResultActivity.this.finish();
                    ActivityStack.finishAll();
                    break;
            }
        }
    };
}
