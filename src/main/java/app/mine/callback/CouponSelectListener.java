/*
 * Keeps a reference to ChooseCouponActivity as a CouponAdapter item-click listener; the class
 * declares no methods of its own.
 */
package app.mine.callback;

import app.mine.CouponAdapter;

import com.belvitec.zhizun.view.activity.mine.ChooseCouponActivity;

public final class CouponSelectListener implements CouponAdapter.OnItemClickListener {
    public final ChooseCouponActivity activity;

    public CouponSelectListener(ChooseCouponActivity activity) {
        this.activity = activity;
    }
}
