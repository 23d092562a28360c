/*
 * Supplies GameDetailActivity's tab pager with the info, events, news and guides fragments for
 * positions 0 to 3. Each fragment is created on first request and cached in a field on the
 * activity, so later calls return that same instance. Page count and titles come from the
 * activity's tabTitles array.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

import app.game.ui.GameInfoFragment;
import app.game.ui.GameGuidesFragment;
import app.game.ui.GameNewsFragment;
import app.game.ui.GameEventsFragment;

public final class GameDetailPagerAdapter extends FragmentPagerAdapter {

    public final GameDetailActivity activity;

    public GameDetailPagerAdapter(GameDetailActivity activity, FragmentManager fm) {
        // Behavior 0 is FragmentPagerAdapter's user-visible-hint mode rather than the
        // resume-only-current mode.
        super(fm, 0);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // A fragment is built only once gameId is set; while gameId is null this returns null,
            // and a later call after gameId is assigned creates the fragment.
            if (activity.infoFragment == null && activity.gameId != null) {
                activity.infoFragment = new GameInfoFragment(activity.gameId);
            }
            return activity.infoFragment;
        } else if (position == 1) {
            if (activity.eventsFragment == null && activity.gameId != null) {
                activity.eventsFragment = new GameEventsFragment(activity.gameId);
            }
            return activity.eventsFragment;
        } else if (position == 2) {
            if (activity.newsFragment == null && activity.gameId != null) {
                activity.newsFragment = new GameNewsFragment(activity.gameId);
            }
            return activity.newsFragment;
        } else if (position == 3) {
            if (activity.guidesFragment == null && activity.gameId != null) {
                activity.guidesFragment = new GameGuidesFragment(activity.gameId);
            }
            return activity.guidesFragment;
        }
        // Any position other than 0 to 3 returns null, so a tabTitles array longer than four would
        // give null pages.
        return null;
    }
}
