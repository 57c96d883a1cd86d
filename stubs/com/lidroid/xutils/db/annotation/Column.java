// Stand-in for xUtils 2 (com.lidroid.xutils): column name of a DbUtils entity field. Not the library's code.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /** Empty: the column is named after the field. */
    String column() default "";
}
