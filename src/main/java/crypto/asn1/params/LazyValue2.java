/*
 * Creates the value on the first getValue() call and caches it; synchronized so concurrent first
 * calls create only one.
 */
package crypto.asn1.params;

public abstract class LazyValue2 {
    public Value cachedValue;

    public abstract Value createValue();

    public final synchronized Value getValue() {
        if (this.cachedValue == null) {
            this.cachedValue = createValue();
        }

        return this.cachedValue;
    }
}
