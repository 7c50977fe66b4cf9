/*
 * Runtime annotation for types and fields that names a class in value, with nullSafe defaulting to
 * true.
 */
package app.serialization.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface JsonAdapter {
    Class<?> value();
    boolean nullSafe() default true;
}
