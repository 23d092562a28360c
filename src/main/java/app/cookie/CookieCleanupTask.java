/*
 * Runnable housekeeping pass over a DbCookieStore's table: after calling the store's b(), it
 * deletes dated cookies that have expired and then caps the row count. The store's lastTrimTime
 * limits passes to one per second. Each database step catches and logs its own failure, so one
 * error does not block the other.
 */
package app.cookie;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.http.cookie.DbCookieStore;

public final class CookieCleanupTask implements Runnable {
    public final DbCookieStore cookieStore;

    public CookieCleanupTask(DbCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void run() {
        cookieStore.b();

        // skip when the last cleanup ran less than a second ago
        long currentTime = System.currentTimeMillis();
        if ((currentTime - cookieStore.lastTrimTime) < 1000L)
            return;

        // The time is stamped before the work, so a pass that fails still delays the next one.
        cookieStore.lastTrimTime = currentTime;

        // remove all expired cookies
        try {
            cookieStore.db.delete(StoredCookie.class,
                    WhereBuilder.b("expiry", "<", System.currentTimeMillis())
                    .and("expiry", "!=", -1L));
        } catch (Throwable ex) {
            LogUtil.e(ex.getMessage(), ex);
        }

        // trim to maxSize
        try {
            int count = (int) cookieStore.db.selector(StoredCookie.class).count();
            // Trimming starts only above 5010 rows and cuts back toward 5000, deleting the
            // earliest-expiring rows first; with 5200 rows, 200 go. Rows with expiry -1 are never
            // chosen, so fewer may go.
            if (count > 5010) {
                Selector selector = cookieStore.db.selector(StoredCookie.class)
                        .where("expiry", "!=", -1L).orderBy("expiry");
                count = count - 5000;
                List<StoredCookie> list = selector.limit(count).findAll();
                if (list != null) {
                    cookieStore.db.delete(list);
                }
            }
        } catch (Throwable ex) {
            LogUtil.e(ex.getMessage(), ex);
        }
    }
}
