// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.Selector;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/** DbManager on Android's SQLite; values always go in as bound parameters. */
final class SqliteDb implements DbManager {

    private final SQLiteDatabase database;
    private final boolean transactions;

    SqliteDb(DaoConfig config) {
        database = config.dbDir != null && (config.dbDir.isDirectory() || config.dbDir.mkdirs())
                ? SQLiteDatabase.openOrCreateDatabase(new File(config.dbDir, config.dbName), null)
                : x.app().openOrCreateDatabase(config.dbName, 0, null);
        transactions = config.allowTransaction;
        if (config.dbOpenListener != null) {
            config.dbOpenListener.onDbOpened(this);
        }
        int version = database.getVersion();
        if (version != config.dbVersion) {
            if (version != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, version, config.dbVersion);
            }
            database.setVersion(config.dbVersion);
        }
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        StringBuilder columns = new StringBuilder();
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        for (Field field : entity.getClass().getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                // Each column other than a String is declared INTEGER here, and autoGen is never
                // read, so an id is a plain PRIMARY KEY that is always written. xUtils3 instead
                // takes the column type from the field's converter, such as REAL for double or
                // BLOB for byte[]. It also makes an autoGen id INTEGER PRIMARY KEY AUTOINCREMENT
                // and leaves that id out of inserts.
                String comma = values.isEmpty() ? "" : ", ";
                columns.append(comma).append('"').append(column.name())
                        .append(field.getType() == String.class ? "\" TEXT" : "\" INTEGER")
                        .append(column.isId() ? " PRIMARY KEY" : "");
                names.append(comma).append('"').append(column.name()).append('"');
                marks.append(comma).append('?');
                values.add(value(field, entity));
            }
        }
        String table = table(entity.getClass());
        execute("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")", new ArrayList<Object>());
        execute("REPLACE INTO " + table + " (" + names + ") VALUES (" + marks + ")", values);
    }

    @Override
    public void delete(Object entity) throws DbException {
        if (!(entity instanceof List)) {
            for (Field field : entity.getClass().getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.isId()) {
                    delete(entity.getClass(), WhereBuilder.b(column.name(), "=", value(field, entity)));
                }
            }
            return;
        }
        if (transactions) {
            database.beginTransaction();
        }
        try {
            for (Object item : (List<?>) entity) {
                delete(item);
            }
            if (transactions) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (transactions) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @Override
    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        // nothing to delete, or no table yet
        if (selector(entityType).count() == 0) {
            return;
        }
        List<Object> args = new ArrayList<Object>();
        String where = whereBuilder == null ? "" : " WHERE " + whereBuilder.toSql(args);
        execute("DELETE FROM " + table(entityType) + where, args);
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        for (Field field : entityType.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.isId()) {
                return selector(entityType).where(column.name(), "=", idValue).findFirst();
            }
        }
        return null;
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
    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<T>(this, entityType);
    }

    private static String table(Class<?> entityType) {
        return '"' + entityType.getAnnotation(Table.class).name() + '"';
    }

    private static Object value(Field field, Object entity) throws DbException {
        try {
            field.setAccessible(true);
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private void execute(String sql, List<Object> args) throws DbException {
        try {
            database.execSQL(sql, args.toArray());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
