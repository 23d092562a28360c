// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * DbManager on android.database.sqlite. All values go in as bound parameters; table and column
 * names come from the entity annotations.
 */
public final class DbManagerImpl implements DbManager {

    private static final HashMap<String, DbManagerImpl> INSTANCES = new HashMap<String, DbManagerImpl>();

    private final DaoConfig daoConfig;
    private final SQLiteDatabase database;
    private final HashMap<Class<?>, TableEntity<?>> tables = new HashMap<Class<?>, TableEntity<?>>();

    public static synchronized DbManager getInstance(DaoConfig daoConfig) throws DbException {
        File dbDir = daoConfig.getDbDir();
        String key = dbDir == null ? daoConfig.getDbName() : new File(dbDir, daoConfig.getDbName()).getAbsolutePath();
        DbManagerImpl db = INSTANCES.get(key);
        if (db == null || !db.database.isOpen()) {
            try {
                db = new DbManagerImpl(daoConfig);
            } catch (SQLException e) {
                throw new DbException(e);
            }
            INSTANCES.put(key, db);
        }
        return db;
    }

    private DbManagerImpl(DaoConfig daoConfig) {
        this.daoConfig = daoConfig;
        File dbDir = daoConfig.getDbDir();
        if (dbDir != null && (dbDir.exists() || dbDir.mkdirs())) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(dbDir, daoConfig.getDbName()), null);
        } else {
            database = x.app().openOrCreateDatabase(daoConfig.getDbName(), 0, null);
        }
        if (daoConfig.getDbOpenListener() != null) {
            daoConfig.getDbOpenListener().onDbOpened(this);
        }
        int oldVersion = database.getVersion();
        int newVersion = daoConfig.getDbVersion();
        if (oldVersion != newVersion) {
            if (oldVersion != 0 && daoConfig.getDbUpgradeListener() != null) {
                daoConfig.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
            }
            database.setVersion(newVersion);
        }
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        TableEntity<?> table = table(entity.getClass());
        createTableIfNotExists(table);
        // An auto-generated id that is still unset is left to the database and read back.
        boolean newId = table.id.autoGen && table.id.isIdEmpty(entity);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (TableEntity.ColumnEntity column : table.columns) {
            if (newId && column.isId) {
                continue;
            }
            names.append(names.length() == 0 ? "" : ", ").append(WhereBuilder.quote(column.name));
            marks.append(marks.length() == 0 ? "?" : ", ?");
            args.add(column.getValue(entity));
        }
        String sql = (newId ? "INSERT" : "REPLACE") + " INTO " + WhereBuilder.quote(table.name)
                + " (" + names + ") VALUES (" + marks + ")";
        long rowId = execute(sql, args, true);
        if (newId) {
            try {
                Class<?> type = table.id.field.getType();
                table.id.field.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }

    @Override
    public void delete(Object entity) throws DbException {
        if (entity instanceof List) {
            List<?> list = (List<?>) entity;
            beginTransaction();
            try {
                for (Object item : list) {
                    delete(item);
                }
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
            return;
        }
        TableEntity<?> table = table(entity.getClass());
        delete(entity.getClass(), WhereBuilder.b(table.id.name, "=", table.id.getValue(entity)));
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableEntity<?> table = table(entityType);
        if (!tableExists(table)) {
            return 0;
        }
        List<Object> args = new ArrayList<Object>();
        String sql = "DELETE FROM " + WhereBuilder.quote(table.name);
        if (whereBuilder != null && whereBuilder.toSql().length() > 0) {
            sql += " WHERE " + whereBuilder.toSql();
            args.addAll(whereBuilder.getArgs());
        }
        return (int) execute(sql, args, false);
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Selector<T> selector = selector(entityType);
        return selector.where(table(entityType).id.name, "=", idValue).findFirst();
    }

    @Override
    public <T> T findFirst(Class<T> entityType) throws DbException {
        return selector(entityType).findFirst();
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<T>(this, table(entityType));
    }

    @SuppressWarnings("unchecked")
    synchronized <T> TableEntity<T> table(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) tables.get(entityType);
        if (table == null) {
            table = new TableEntity<T>(entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    boolean tableExists(TableEntity<?> table) throws DbException {
        if (table.checkedExists) {
            return true;
        }
        List<Object> args = new ArrayList<Object>();
        args.add(table.name);
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", args);
        try {
            table.checkedExists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
        return table.checkedExists;
    }

    private void createTableIfNotExists(TableEntity<?> table) throws DbException {
        if (!tableExists(table)) {
            execute(table.createTableSql(), new ArrayList<Object>(), false);
            table.checkedExists = true;
        }
    }

    Cursor query(String sql, List<Object> args) throws DbException {
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        try {
            return database.rawQuery(sql, selectionArgs);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Runs one statement with bound values; gives the new row id of an insert, else the rows changed. */
    private long execute(String sql, List<Object> args, boolean insert) throws DbException {
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                for (int i = 0; i < args.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
                }
                return insert ? statement.executeInsert() : statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void beginTransaction() {
        if (daoConfig.isAllowTransaction()) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (daoConfig.isAllowTransaction()) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (daoConfig.isAllowTransaction()) {
            database.endTransaction();
        }
    }
}
