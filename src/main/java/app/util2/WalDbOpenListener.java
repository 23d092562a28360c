/*
 * Turns on SQLite write-ahead logging each time the database is opened.
 */
package app.util2;

import org.xutils.DbManager;

public final class WalDbOpenListener implements DbManager.DbOpenListener {
    @Override
    public void onDbOpened(DbManager db) {
        db.getDatabase().enableWriteAheadLogging();
    }
}
