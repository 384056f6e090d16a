/*
 * Annotation giving the table column name for an entity field.
 */
package com.example.administrator.sql.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read it; only fields may carry it.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbFiled {
    /**
     *
     * @return  java属性名和表的字段名的映射
     */
    String value();
}
