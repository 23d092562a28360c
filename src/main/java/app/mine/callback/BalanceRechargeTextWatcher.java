/*
 * Keeps the recharge screen's amount field and its displayed amount in step with the input box as
 * the user types.
 */
package app.mine.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvitec.zhizun.view.activity.mine.BalanceRechargeActivity;

public final class BalanceRechargeTextWatcher implements TextWatcher {
    private final BalanceRechargeActivity activity;

    public BalanceRechargeTextWatcher(BalanceRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.amount = s.toString().trim();
        // Only a lone "0" is cleared, so the amount cannot start as zero, while a longer value
        // such as "05" is kept. Clearing the Editable runs this watcher again, and that run shows
        // "0".
        if (s.toString().length() == 1 && activity.amount.equals("0")) {
            s.clear();
        }
        if (s.toString().trim().isEmpty()) {
            activity.tipTextView.setText("0");
        } else {
            activity.amount = s.toString();
            activity.tipTextView.setText(activity.amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
