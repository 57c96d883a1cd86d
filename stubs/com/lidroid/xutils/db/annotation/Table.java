// Stand-in for xUtils 2 (com.lidroid.xutils): table name of a DbUtils entity. Not the library's code.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /** Empty: the table is named after the class's simple name. */
    String name() default "";
}
