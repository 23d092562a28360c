// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.db;

import android.database.Cursor;
import android.database.SQLException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/** A query on one entity's table; reads of a table not made yet give null (a count 0). */
public final class Selector<T> {

    private final DbManager db;
    private final Class<T> entityType;
    private final String table;
    private WhereBuilder where;
    private String orderBy = "";
    private int limit;

    public Selector(DbManager db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
        this.table = entityType.getAnnotation(Table.class).name();
    }

    public Selector<T> where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy = " ORDER BY \"" + columnName + (desc ? "\" DESC" : "\"");
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public T findFirst() throws DbException {
        List<T> rows = limit(1).findAll();
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> findAll() throws DbException {
        if (!tableExists()) {
            return null;
        }
        List<Object> args = new ArrayList<Object>();
        String sql = "SELECT * FROM \"" + table + "\"" + where(args) + orderBy;
        if (limit > 0) {
            sql += " LIMIT ?";
            args.add(limit);
        }
        List<T> rows = new ArrayList<T>();
        try (Cursor cursor = query(sql, args)) {
            while (cursor.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field field : entityType.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.setAccessible(true);
                        // Only int and long fields get numbers back; a field of any other type is
                        // set from the column's text. So a boolean or double field makes set
                        // throw, where xUtils3 converts such columns through its column
                        // converters.
                        if (field.getType() == int.class) {
                            field.setInt(entity, cursor.getInt(index));
                        } else if (field.getType() == long.class) {
                            field.setLong(entity, cursor.getLong(index));
                        } else {
                            field.set(entity, cursor.getString(index));
                        }
                    }
                }
                rows.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return rows;
    }

    public long count() throws DbException {
        if (!tableExists()) {
            return 0;
        }
        List<Object> args = new ArrayList<Object>();
        try (Cursor cursor = query("SELECT COUNT(*) FROM \"" + table + "\"" + where(args), args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private String where(List<Object> args) {
        return where == null ? "" : " WHERE " + where.toSql(args);
    }

    private boolean tableExists() throws DbException {
        String sql = "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?";
        try (Cursor cursor = query(sql, Collections.<Object>singletonList(table))) {
            return cursor.moveToFirst();
        }
    }

    private Cursor query(String sql, List<Object> args) throws DbException {
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        try {
            return db.getDatabase().rawQuery(sql, values);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
