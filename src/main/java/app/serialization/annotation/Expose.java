/*
 * Field annotation kept at runtime for reflection, with two boolean members, deserialize and
 * serialize, both true unless set.
 */
package app.serialization.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
    boolean deserialize() default true;
    boolean serialize() default true;
}
