// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils;

import android.app.Application;
import android.database.SQLException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.http.Download;

public final class x {

    private static Application app;
    private static final Map<String, DbManager> databases = new HashMap<String, DbManager>();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static Download http() {
        return new Download();
    }

    /** The database file the config names, opened on the first call for it. */
    public static synchronized DbManager getDb(DbManager.DaoConfig config) throws DbException {
        String file = new File(config.dbDir, config.dbName).getPath();
        DbManager db = databases.get(file);
        if (db == null || !db.getDatabase().isOpen()) {
            try {
                db = new SqliteDb(config);
            } catch (SQLException e) {
                throw new DbException(e);
            }
            databases.put(file, db);
        }
        return db;
    }

    public static class Ext {
        public static void init(Application app) {
            x.app = app;
        }

        /**
         * Ignored here; xUtils3 keeps the flag for its debug logs.
         */
        public static void setDebug(boolean debug) {
        }
    }
}
