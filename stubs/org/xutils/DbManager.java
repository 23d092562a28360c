// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Entities are mapped by their @Table and @Column annotations. A table is made by the first save; until then
 * reads give null (a count 0) and deletes do nothing.
 */
public interface DbManager {

    SQLiteDatabase getDatabase();

    /** Inserts the entity, or replaces the row with its id. */
    void saveOrUpdate(Object entity) throws DbException;

    /** Deletes the entity's row by its id; a List deletes each of its entities. */
    void delete(Object entity) throws DbException;

    /** Deletes every row of the table. */
    void delete(Class<?> entityType) throws DbException;

    void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException;

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> T findFirst(Class<T> entityType) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType);

    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    class DaoConfig {
        File dbDir;
        /**
         * This config starts with no name, version 0 and transactions off; xUtils3 starts with
         * "xUtils.db", version 1 and transactions on.
         */
        String dbName;
        int dbVersion;
        boolean allowTransaction;
        DbOpenListener dbOpenListener;
        DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }
    }
}
