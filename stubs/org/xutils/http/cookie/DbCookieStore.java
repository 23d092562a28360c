// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.http.cookie;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/** The cookie database of the app's cookie tasks (app/cookie): b() opens it, lastTrimTime paces their trims. */
public final class DbCookieStore {

    public DbManager db;
    public long lastTrimTime;

    public synchronized void b() {
        if (db == null) {
            try {
                db = x.getDb(new DbManager.DaoConfig().setDbName("cookies.db"));
            } catch (DbException e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
    }
}
