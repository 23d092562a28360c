// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.db;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * The mapping of one entity class, read from its @Table and @Column annotations.
 */
final class TableEntity<T> {

    static final class ColumnEntity {
        final String name;
        final Field field;
        final boolean isId;
        final boolean autoGen;

        ColumnEntity(Column column, Field field) {
            this.name = column.name();
            this.field = field;
            this.isId = column.isId();
            this.autoGen = column.autoGen();
        }

        Object getValue(Object entity) throws DbException {
            try {
                Object value = field.get(entity);
                return value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value;
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        boolean isIdEmpty(Object entity) throws DbException {
            Object value = getValue(entity);
            return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
        }

        void setValue(Object entity, Cursor cursor, int index) throws IllegalAccessException {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) == 1);
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        }

        String sqlType() {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                return "REAL";
            } else if (type == byte[].class) {
                return "BLOB";
            }
            return "TEXT";
        }
    }

    final Class<T> entityType;
    final String name;
    final List<ColumnEntity> columns = new ArrayList<ColumnEntity>();
    ColumnEntity id;
    boolean checkedExists;

    TableEntity(Class<T> entityType) throws DbException {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException("no @Table on " + entityType.getName());
        }
        this.name = table.name();
        WhereBuilder.quote(name);
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                ColumnEntity entity = new ColumnEntity(column, field);
                WhereBuilder.quote(entity.name);
                if (entity.isId) {
                    id = entity;
                }
                columns.add(entity);
            }
        }
        if (id == null) {
            throw new DbException("no id column in " + entityType.getName());
        }
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(WhereBuilder.quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnEntity column = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(WhereBuilder.quote(column.name)).append(' ');
            if (column.isId && column.autoGen) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(column.sqlType()).append(column.isId ? " PRIMARY KEY" : "");
            }
        }
        return sql.append(')').toString();
    }

    T newEntity(Cursor cursor) throws DbException {
        try {
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (ColumnEntity column : columns) {
                int index = cursor.getColumnIndex(column.name);
                if (index >= 0 && !cursor.isNull(index)) {
                    column.setValue(entity, cursor, index);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }
}
