package manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every open activity, added in the base activities' onCreate and removed in onDestroy.
 */
public final class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Skips activities already finishing. Entries are not removed here; that is left to each
     * activity's onDestroy.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
