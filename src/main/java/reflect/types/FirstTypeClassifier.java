/*
 * Kotlin Function0 that returns the classifier of the first KType in the stored list. An empty
 * list throws IndexOutOfBoundsException and a non-KType element throws ClassCastException.
 */
package reflect.types;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.reflect.KType;

public final class FirstTypeClassifier implements Function0 {

  public final List types;

  public FirstTypeClassifier(final List types) {
    this.types = types;
  }

  @Override
  public final Object invoke() {
    return ((KType) types.get(0)).getClassifier();
  }
}
