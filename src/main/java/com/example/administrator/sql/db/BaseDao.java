/*
 * Maps annotated entity objects to SQL on a single JDBC connection. The constructor reads the
 * table name and the annotated fields once, and every statement reuses that field order. Each
 * public method builds SQL with join, which emits one fragment per non-null field and fills a
 * parameter list in the same order. execute then binds those parameters, maps any rows back into
 * new entities, and turns failures into -1.
 */
package com.example.administrator.sql.db;

import com.example.administrator.sql.db.annotion.*;

import java.lang.reflect.Field;
import java.sql.*;
import java.util.*;

public class BaseDao<T> implements IBaseDao<T> {

    private final Connection connection;
    private final Class<T> entityClass;
    private final String tableName;
    private final List<Field> fields;

    public BaseDao(Connection connection, Class<T> entityClass) {
        this.connection = connection;
        this.entityClass = entityClass;
        tableName = entityClass.getAnnotation(DbTable.class).value();
        // Only fields marked DbFiled take part, in declared order; a class without DbTable fails
        // here.
        fields = Arrays.stream(entityClass.getDeclaredFields()).filter(field -> field.isAnnotationPresent(DbFiled.class)).toList();
        fields.forEach(field -> field.setAccessible(true));
    }

    public Long insert(T t) {
        var params = new ArrayList<Object>();
        // The second join discards its values, so params holds each value once; both joins skip
        // the same null fields, so the columns line up with the placeholders.
        return (long) execute("insert into " + tableName + " (" + join(t, "%s", ",", params) + ") values ("
                + join(t, "?", ",", new ArrayList<>()) + ")", params, null);
    }

    public int delete(T t) {
        var params = new ArrayList<Object>();
        // With every field null, the condition stays "1=1" and matches all rows.
        return execute("delete from " + tableName + " where 1=1" + join(t, " and %s = ?", "", params), params, null);
    }

    public int update(T bean, T updateWhere) {
        var params = new ArrayList<Object>();
        // Set values are added before where values, matching the placeholder order.
        return execute("update " + tableName + " set " + join(bean, "%s = ?", ",", params)
                + " where 1=1" + join(updateWhere, " and %s = ?", "", params), params, null);
    }

    public List<T> query(T where) {
        return query(where, null, null, null);
    }

    public List<T> query(T bean, String orderBy, Integer startIndex, Integer pageSize) {
        var params = new ArrayList<Object>();
        String sql = "select * from " + tableName + " where 1=1" + join(bean, " and %s like ?", "", params);
        // Wraps only the filter values, before the paging values are added; a name "ab" binds as
        // "%ab%".
        params.replaceAll(value -> "%" + value + "%");
        params.add(pageSize == null ? Long.MAX_VALUE : pageSize);
        params.add(startIndex == null ? 0 : startIndex);
        var rows = new ArrayList<T>();
        execute(sql + (orderBy == null ? "" : " order by " + orderBy) + " limit ? offset ?", params, rows);
        return rows;
    }

    public int batch(List<T> list) {
        // Counts inserts reporting more than zero rows; failed inserts return -1 and are excluded.
        return (int) list.stream().filter(bean -> insert(bean) > 0).count();
    }

    private String join(T bean, String format, String separator, List<Object> params) {
        var sql = new StringJoiner(separator);
        try {
            for (Field field : fields) {
                if (field.get(bean) != null) {
                    sql.add(String.format(format, field.getAnnotation(DbFiled.class).value()));
                    params.add(field.get(bean));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return sql.toString();
    }

    /**
     * rows is only used when the statement returns a result set, so non-query calls pass null.
     */
    private int execute(String sql, List<Object> params, List<T> rows) {
        try (var statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                statement.setObject(i + 1, params.get(i));
            }
            if (statement.execute()) {
                var resultSet = statement.getResultSet();
                while (resultSet.next()) {
                    // Each row needs a public no-argument constructor and is filled by column
                    // name.
                    T row = entityClass.getConstructor().newInstance();
                    for (Field field : fields) {
                        field.set(row, resultSet.getObject(field.getAnnotation(DbFiled.class).value(), field.getType()));
                    }
                    rows.add(row);
                }
            }
            // Gives -1 after a query, so query results are read from rows instead.
            return statement.getUpdateCount();
        } catch (SQLException | ReflectiveOperationException e) {
            return -1;
        }
    }
}
