/*
 * Sets a model field by reflection. setProperty turns a field name into a setter name, picks a
 * public setter on the runtime class, converts the value to that setter's parameter type, and
 * invokes it. Failures in lookup and invocation surface as IndexOutOfBoundsException; failures in
 * conversion surface as ClassCastException.
 */
package cloud;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CloudModel {

    /**
     * Attempts to populate a field in this Model.
     *
     * @param value     The value of the field.
     * @param fieldName The name of the field.
     */
    public final void setProperty(Object value, final String fieldName) throws IndexOutOfBoundsException {
        // For fieldName "size" this builds "setSize". An empty fieldName makes substring throw
        // StringIndexOutOfBoundsException, which is itself an IndexOutOfBoundsException.
        final String setterName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        // getMethods lists only public methods, inherited ones included, so a setter that is not
        // public is never found.
        final Method[] methods = this.getClass().getMethods();
        Method backupMethod = null;
        Method goodMethod = null;
        for (final Method m : methods) {
            if (m.getName().equals(setterName)) {
                final Class<?>[] args = m.getParameterTypes();
                // A setter whose parameter class equals the value's exact class, or the first
                // setter taking Object, becomes the backup; any other setter with the name becomes
                // goodMethod, and the last one seen wins. An Integer value never matches an int
                // parameter here, so primitive setters go through the conversion branch.
                if (value.getClass().equals(args[0]) || ((backupMethod == null) && args[0].equals(Object.class))) {
                    backupMethod = m;
                } else {
                    goodMethod = m;
                }
            }
        }
        // A backup match is invoked with the value unchanged.
        if (backupMethod != null) {
            goodMethod = backupMethod;
        } else if ((goodMethod == null) || (goodMethod.getParameterTypes().length != 1)) {
            throw new IndexOutOfBoundsException();
        } else {
            final Class<?> targetType = goodMethod.getParameterTypes()[0];
            // Primitive targets need a Number. For Boolean, a non-zero intValue means true: 2.7
            // gives intValue 2 and so true, while 0.4 gives 0 and so false.
            if (targetType.equals(Double.TYPE) || targetType.equals(Integer.TYPE) || targetType.equals(Long.TYPE) || targetType.equals(Float.TYPE) || targetType.equals(Boolean.TYPE)) {
                if (!(value instanceof Number)) {
                    throw new ClassCastException();
                }
                if (targetType.equals(Double.TYPE)) {
                    value = ((Number) value).doubleValue();
                } else if (targetType.equals(Integer.TYPE)) {
                    value = ((Number) value).intValue();
                } else if (targetType.equals(Long.TYPE)) {
                    value = ((Number) value).longValue();
                } else if (targetType.equals(Float.TYPE)) {
                    value = ((Number) value).floatValue();
                } else if (targetType.equals(Boolean.TYPE)) {
                    value = ((Number) value).intValue() != 0;
                } else {
                    value = targetType.cast(value);
                }
            } else {
                // For a non-primitive target, the value is wrapped by a one-argument public
                // constructor of that type. A constructor taking the value's exact class wins at
                // once; otherwise the last one-argument constructor found is used.
                final Constructor<?>[] constructors = targetType.getConstructors();
                Constructor<?> matchingConstructor = null;
                Constructor<?> backupConstructor = null;
                for (final Constructor<?> constructor : constructors) {
                    final Class<?>[] args2 = constructor.getParameterTypes();
                    if (args2.length == 1) {
                        if (args2[0].equals(value.getClass())) {
                            matchingConstructor = constructor;
                            break;
                        }
                        backupConstructor = constructor;
                    }
                }
                if (matchingConstructor == null) {
                    matchingConstructor = backupConstructor;
                    // The parameter type of the fallback constructor drives the same numeric
                    // conversion, so a Double passed to a type built from a long becomes a Long
                    // first.
                    final Class<?> subType = matchingConstructor.getParameterTypes()[0];
                    if (!(value instanceof Number)) {
                        throw new ClassCastException();
                    }
                    if (subType.equals(Double.TYPE)) {
                        value = ((Number) value).doubleValue();
                    } else if (subType.equals(Integer.TYPE)) {
                        value = ((Number) value).intValue();
                    } else if (subType.equals(Long.TYPE)) {
                        value = ((Number) value).longValue();
                    } else if (subType.equals(Float.TYPE)) {
                        value = ((Number) value).floatValue();
                    } else if (subType.equals(Boolean.TYPE)) {
                        value = ((Number) value).intValue() != 0;
                    } else {
                        value = targetType.cast(value);
                    }
                }
                try {
                    // When the constructor parameter is primitive, newInstance unboxes the
                    // converted value; every reflection failure here is reported as
                    // ClassCastException.
                    value = matchingConstructor.newInstance(value);
                } catch (InstantiationException err) {
                    throw new ClassCastException();
                } catch (IllegalAccessException ex) {
                    throw new ClassCastException();
                } catch (IllegalArgumentException ex) {
                    throw new ClassCastException();
                } catch (InvocationTargetException err2) {
                    throw new ClassCastException();
                }
            }
        }
        try {
            // Invoke failures, including exceptions thrown inside the setter, are reported as
            // IndexOutOfBoundsException without the original exception attached as the cause.
            goodMethod.invoke(this, value);
        } catch (IllegalAccessException ex2) {
            throw new IndexOutOfBoundsException();
        } catch (IllegalArgumentException ex3) {
            throw new IndexOutOfBoundsException();
        } catch (InvocationTargetException err3) {
            throw new IndexOutOfBoundsException();
        }
    }
}
