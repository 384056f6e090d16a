/*
 * Annotation giving the table name an entity class maps to.
 */
package com.example.administrator.sql.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read it; only types may carry it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {
    /**
     * @return 返回实体类映射的表名
     */
    String value();
}
