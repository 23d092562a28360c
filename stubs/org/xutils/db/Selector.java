// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public final class Selector<T> {

    private final DbManagerImpl db;
    private final TableEntity<T> table;
    private WhereBuilder whereBuilder;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit;

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ", ")
                .append(WhereBuilder.quote(columnName)).append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public T findFirst() throws DbException {
        int oldLimit = limit;
        limit = 1;
        try {
            List<T> list = findAll();
            return list == null || list.isEmpty() ? null : list.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    /** Null while the table does not exist, else the rows found (maybe none). */
    public List<T> findAll() throws DbException {
        if (!db.tableExists(table)) {
            return null;
        }
        List<Object> args = new ArrayList<Object>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(WhereBuilder.quote(table.name));
        appendWhere(sql, args);
        sql.append(orderBy);
        if (limit > 0) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(table.newEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long count() throws DbException {
        if (!db.tableExists(table)) {
            return 0;
        }
        List<Object> args = new ArrayList<Object>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(WhereBuilder.quote(table.name));
        appendWhere(sql, args);
        Cursor cursor = db.query(sql.toString(), args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private void appendWhere(StringBuilder sql, List<Object> args) {
        if (whereBuilder != null && whereBuilder.toSql().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.toSql());
            args.addAll(whereBuilder.getArgs());
        }
    }
}
