package app.serial.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks whether a field takes part in serialization and deserialization.
 *
 * <p>By default this annotation returns {@code true} for both {@link #serialize()} and
 * {@link #deserialize()}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
  /**
   *
   * @return {@code true} if the field should be serialized
   */
  boolean serialize() default true;

  /**
   *
   * @return {@code true} if the field should be deserialized
   */
  boolean deserialize() default true;
}
