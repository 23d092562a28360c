/*
 * Database upgrade callback that takes no action when the version changes.
 */
package app.util2;

import org.xutils.DbManager;

public final class EmptyDbUpgradeListener implements DbManager.DbUpgradeListener {
    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
    }
}
