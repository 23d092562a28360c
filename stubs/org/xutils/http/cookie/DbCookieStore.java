// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.http.cookie;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * The cookie database the app's cookie tasks work on (app/cookie): b() opens it on first use,
 * lastTrimTime throttles their trimming.
 */
public final class DbCookieStore {

    public static final DbCookieStore INSTANCE = new DbCookieStore();

    public DbManager db;
    public long lastTrimTime;

    private DbCookieStore() {
    }

    public synchronized void b() {
        if (db == null) {
            try {
                db = x.getDb(new DbManager.DaoConfig().setDbName("xUtils_http_cookie.db").setDbVersion(1));
            } catch (Throwable ex) {
                LogUtil.e(ex.getMessage(), ex);
            }
        }
    }
}
