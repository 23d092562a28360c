/*
 * Feeds the vertical tab layout from a list of game types. The tab count is the list size and each
 * title is read by position, so positions must be within the list.
 */
package app.adapter;

import com.belvitec.zhizun.model.GameTypeEntity;
import com.belvitec.zhizun.view.customize.tablayout.VerticalTabLayout;

import java.util.ArrayList;

/**
 * One category tab per game type, titled with the type's name.
 */
public final class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    public ArrayList<GameTypeEntity> types;

    public CategoryTabAdapter(ArrayList<GameTypeEntity> types) {
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public String getTitle(int position) {
        return types.get(position).name;
    }
}
