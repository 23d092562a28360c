// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** Terms "column op ?" joined by AND; the values stay apart, to be bound as parameters. */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> values = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        sql.append(values.isEmpty() ? "" : " AND ").append('"').append(columnName).append("\" ").append(op).append(" ?");
        values.add(value);
        return this;
    }

    /** The clause, without WHERE; its values are added to args in the order of its ?s. */
    public String toSql(List<Object> args) {
        args.addAll(values);
        return sql.toString();
    }
}
