// Stand-in for xUtils 2 (com.lidroid.xutils): a SELECT over one entity table for DbUtils.findAll. Not the library's code.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private String groupBy;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = 0;
    private int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    /**
     * Adds a term that must hold as well: the where part given so far is kept whole, in
     * parentheses, so an OR in it does not swallow this term.
     */
    public Selector and(String columnName, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b(columnName, op, value);
        } else {
            where = WhereBuilder.grouped(where).and(columnName, op, value);
        }
        return this;
    }

    public Selector groupBy(String columnName) {
        this.groupBy = columnName;
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(columnName).append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** The statement over table {@code tableName}; values of the where part are bind args. */
    public SqlInfo toSqlInfo(String tableName) {
        SqlInfo info = new SqlInfo();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName);
        if (where != null && where.getSql().length() > 0) {
            sql.append(" WHERE ").append(where.getSql());
            for (Object arg : where.getArgs()) {
                info.addBindArg(arg);
            }
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        // SQLite needs a LIMIT before an OFFSET; -1 means no limit.
        if (limit > 0 || offset > 0) {
            sql.append(" LIMIT ?");
            info.addBindArg((long) (limit > 0 ? limit : -1));
            if (offset > 0) {
                sql.append(" OFFSET ?");
                info.addBindArg((long) offset);
            }
        }
        info.setSql(sql.toString());
        return info;
    }
}
