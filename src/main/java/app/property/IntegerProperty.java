/*
 * Routes Property2's boxed setValue to a primitive int setter that subclasses must supply.
 */
package app.property;

public abstract class IntegerProperty<T> extends Property2<T, Integer> {
	public IntegerProperty(String name) {
		super(name);
	}

	public abstract void setInteger(T instance, int value);

	@Override
	public final void setValue(T instance, Integer value) {
		// A null value throws NullPointerException when unboxed.
		setInteger(instance, value);
	}
}
