/*
 * A LinearLayoutManager with the default vertical orientation that always reports it cannot scroll
 * vertically, so its RecyclerView never scrolls vertically on its own.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoVerticalScrollLinearManager extends LinearLayoutManager {


    public NoVerticalScrollLinearManager(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final boolean canScrollVertically() {
        //禁止滑动
        return false;
    }

}
