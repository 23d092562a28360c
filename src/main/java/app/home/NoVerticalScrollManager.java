/*
 * A vertical LinearLayoutManager whose canScrollVertically always returns false, so its list never
 * scrolls vertically on its own.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoVerticalScrollManager extends LinearLayoutManager {


    public NoVerticalScrollManager(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final boolean canScrollVertically() {
        //禁止滑动
        return false;
    }

}
