/*
 * Runtime annotation for types or fields that names an adapter class; nullSafe defaults to true.
 */
package app.serial.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SerialAdapter {
  boolean nullSafe() default true;

  Class<?> value();
}
