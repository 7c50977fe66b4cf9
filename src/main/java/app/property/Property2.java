/*
 * Names a value of type V read from T instances; writes throw unless a subclass overrides
 * setValue.
 */
package app.property;

public abstract class Property2<T, V> {
	public final String name;

	public Property2(String name) {
		this.name = name;
	}

	public void setValue(T instance, V value) {
		throw new UnsupportedOperationException("Property " + name + " is read-only");
	}

	public abstract V getValue(T instance);
}
