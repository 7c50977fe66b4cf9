/*
 * Runtime annotation for fields or methods that gives a serialized name, plus alternate names that
 * are empty by default.
 */
package app.serial.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerialName {
  String[] alternate() default {};

  String value();
}
