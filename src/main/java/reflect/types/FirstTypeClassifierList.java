/*
 * Same as FirstTypeClassifier but holding an ArrayList: invoke returns the classifier of element
 * 0, which must exist and must be a KType.
 */
package reflect.types;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import kotlin.reflect.KType;

public final class FirstTypeClassifierList implements Function0 {

  public final ArrayList types;

  public FirstTypeClassifierList(final ArrayList types) {
    this.types = types;
  }

  @Override
  public final Object invoke() {
    return ((KType) types.get(0)).getClassifier();
  }
}
