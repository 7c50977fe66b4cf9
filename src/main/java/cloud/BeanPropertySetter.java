/*
 * Sets a named property on the runtime subclass by reflection, using the public setter named "set"
 * plus the name with its first letter upper-cased. A setter whose parameter type is exactly the
 * value's runtime class is preferred, then one taking Object. Failing both, the other same-named
 * setter is used after converting the value: a Number is narrowed to the setter's primitive type,
 * or any other parameter type is built through one of its public one-argument constructors.
 * Failures to find or call the setter surface as IndexOutOfBoundsException, and failed conversions
 * as ClassCastException.
 */
package cloud;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BeanPropertySetter {

	/**
	 * Calls the public setter for {@code name}, converting numbers or wrapping the value
	 * in a single-argument constructor when the setter does not take its type directly.
	 */
	public final void setProperty(Object propertyValue, String name) throws IndexOutOfBoundsException {
		// Holds the raw value unless a non-matching setter is chosen, in which case it is replaced
		// by the converted number or the constructed wrapper.
		Object actualPropertyObject = propertyValue;
		Method setter = null;
		// For name "color" this builds "setColor"; an empty name makes substring(0, 1) throw
		// StringIndexOutOfBoundsException, itself an IndexOutOfBoundsException.
		final String setterName
				= "set"
				+ name.substring(0, 1).toUpperCase()
				+ name.substring(1);
		// getMethods returns the public methods of the runtime subclass, inherited ones included,
		// so subclasses expose settable properties simply by declaring public setters.
		final Method[] methods = getClass().getMethods();
		Method compatibleButNonMatchingSetter = null;
		for(Method m : methods) {
			if(m.getName().equals(setterName)) {
				final Class<?>[] setterParameterTypes = m.getParameterTypes();
				// Since && binds tighter than ||, an exact runtime-class match is always taken,
				// even over an earlier Object setter, while an Object setter is taken only if
				// nothing was chosen yet; a null value throws NullPointerException here.
				if(propertyValue.getClass().equals(setterParameterTypes[0])
						|| setter == null
						&& setterParameterTypes[0].equals(Object.class)) {
					setter = m;
				}
				else {
					// Only the last such setter is kept, and getMethods returns methods in no
					// fixed order, so with several overloads the one chosen is not predictable.
					compatibleButNonMatchingSetter = m;
				}
			}
		}
		if(setter == null) {
			// The fallback setter must take exactly one parameter; otherwise no setter can be
			// called.
			if(compatibleButNonMatchingSetter == null
					|| compatibleButNonMatchingSetter.getParameterTypes().length != 1) {
				throw new IndexOutOfBoundsException();
			}
			else
			{
				final Class<?> parameterType = compatibleButNonMatchingSetter
						.getParameterTypes()[0];
				// Only these five primitive types are filled by numeric conversion; every other
				// parameter type goes through a constructor.
				if(parameterType.equals(double.class)
						|| parameterType.equals(int.class)
						|| parameterType.equals(long.class)
						|| parameterType.equals(float.class)
						|| parameterType.equals(boolean.class)) {
					// For boolean, a nonzero int value means true: 2.7 gives intValue 2 and so
					// true, while 0.4 gives 0 and so false.
					if(propertyValue instanceof Number) {
						if(parameterType.equals(double.class))
							actualPropertyObject = ((Number) propertyValue).doubleValue();
						else if(parameterType.equals(int.class))
							actualPropertyObject = ((Number) propertyValue).intValue();
						else if(parameterType.equals(long.class))
							actualPropertyObject = ((Number) propertyValue).longValue();
						else if(parameterType.equals(float.class))
							actualPropertyObject = ((Number) propertyValue).floatValue();
						else if(parameterType.equals(boolean.class))
							actualPropertyObject = ((Number) propertyValue).intValue() != 0;
						else
							actualPropertyObject = parameterType.cast(propertyValue);
					}
					else {
						// A primitive setter cannot take a non-numeric value.
						throw new ClassCastException();
					}
				}
				else {
					// Prefers a public one-argument constructor whose parameter type is exactly
					// the value's class, stopping at the first one; otherwise it keeps the last
					// other one-argument constructor seen.
					final Constructor<?>[] constructors
							= parameterType.getConstructors();
					Constructor<?> compatibleButNonMatchingConstructor = null;
					Constructor<?> valueConstructor = null;
					for(Constructor<?> c : constructors) {
						final Class<?>[] constructorParameterTypes
								= c.getParameterTypes();
						if(constructorParameterTypes.length != 1)
							continue;
						else {
							if(constructorParameterTypes[0].equals(propertyValue.getClass())) {
								valueConstructor = c;
								break;
							}
							else {
								compatibleButNonMatchingConstructor = c;
							}
						}
					}
					final Constructor<?> constructorToUse;
					if(valueConstructor != null) {
						constructorToUse = valueConstructor;
					}
					else {
						constructorToUse = compatibleButNonMatchingConstructor;
						final Class<?> paramType
								= compatibleButNonMatchingConstructor.getParameterTypes()[0];
						// The value is converted to the constructor's primitive parameter first;
						// for example 3.9 becomes 3 when that constructor takes an int.
						if(propertyValue instanceof Number) {
							if(paramType.equals(double.class))
								actualPropertyObject = ((Number) propertyValue).doubleValue();
							else if(paramType.equals(int.class))
								actualPropertyObject = ((Number) propertyValue).intValue();
							else if(paramType.equals(long.class))
								actualPropertyObject = ((Number) propertyValue).longValue();
							else if(paramType.equals(float.class))
								actualPropertyObject = ((Number) propertyValue).floatValue();
							else if(paramType.equals(boolean.class))
								actualPropertyObject = ((Number) propertyValue).intValue() != 0;
							else
								actualPropertyObject = parameterType.cast(propertyValue);
						}
						else {
							throw new ClassCastException();
						}
					}
					try {
						// Any reflective failure while constructing, including an exception thrown
						// by the constructor itself, is reported as ClassCastException and the
						// cause is dropped.
						actualPropertyObject = constructorToUse.newInstance(actualPropertyObject);
					} catch (InstantiationException e) {
						throw new ClassCastException();
					} catch (IllegalAccessException e) {
						throw new ClassCastException();
					} catch (IllegalArgumentException e) {
						throw new ClassCastException();
					} catch (InvocationTargetException e) {
						throw new ClassCastException();
					}
				}
				setter = compatibleButNonMatchingSetter;
			}
		}
		try {
			// Exceptions thrown by the setter itself also become IndexOutOfBoundsException, and
			// the original cause is dropped.
			setter.invoke(this, actualPropertyObject);
		} catch (IllegalAccessException e) {
			throw new IndexOutOfBoundsException();
		} catch (IllegalArgumentException e) {
			throw new IndexOutOfBoundsException();
		} catch (InvocationTargetException e) {
			throw new IndexOutOfBoundsException();
		}
	}

}
