/*
 * Routes Property2's boxed setValue to a primitive float setter that subclasses must supply.
 */
package app.property;

public abstract class FloatProperty<T> extends Property2<T, Float> {
	public FloatProperty(String name) {
		super(name);
	}

	public abstract void setFloat(T instance, float value);

	@Override
	public final void setValue(T instance, Float value) {
		// A null value throws NullPointerException when unboxed.
		setFloat(instance, value);
	}
}
