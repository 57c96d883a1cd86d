// Stand-in for xUtils 2 (com.lidroid.xutils): the WHERE part of a Selector, values as bind args. Not the library's code.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Terms are joined in the order given, with SQL's own precedence (AND before OR).
 * A null value with "=" or "!=" becomes IS NULL / IS NOT NULL.
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    /** The whole of {@code inner} in parentheses, as the start of a new builder. */
    static WhereBuilder grouped(WhereBuilder inner) {
        WhereBuilder w = new WhereBuilder();
        w.sql.append('(').append(inner.sql).append(')');
        w.args.addAll(inner.args);
        return w;
    }

    private WhereBuilder append(String conj, String columnName, String op, Object value) {
        if (conj != null && sql.length() > 0) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append(columnName);
        if (value == null && "=".equals(op.trim())) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(op.trim()) || "<>".equals(op.trim()))) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(value);
        }
        return this;
    }

    String getSql() {
        return sql.toString();
    }

    List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
