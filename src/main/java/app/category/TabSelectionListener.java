/*
 * Listener registered on CategoryFragment's vertical tab layout. Reselecting a tab does nothing,
 * and selecting a tab reads the owner's tag field without using the tab or its position.
 */
package app.category;

import com.belvitec.zhizun.view.customize.tablayout.TabView;
import com.belvitec.zhizun.view.customize.tablayout.VerticalTabLayout;

public final class TabSelectionListener implements VerticalTabLayout.OnTabSelectedListener {
    public final CategoryFragment owner;

    public TabSelectionListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabReselected(TabView tab, int position) {
    }

    @Override
    public final void onTabSelected(TabView tab, int position) {
        String tag = this.owner.tag;
    }
}
