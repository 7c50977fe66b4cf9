/*
 * parseModule resolves the name with Class.forName, which also runs the class's static
 * initializers. It then calls the declared no-argument constructor and checks the type of the
 * instance. Every failure becomes an unchecked exception.
 */
package app.glide;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads a {@link GlideModule} implementation by class name through reflection.
 */
@Deprecated
public final class GlideModuleParser {

    public static GlideModule parseModule(String str) {
        Object obj;
        Class<?> cls;
        try {
            // An unknown name such as x.Missing throws IllegalArgumentException, with the
            // ClassNotFoundException as its cause.
            cls = Class.forName(str);
            obj = cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            obj = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            // A class that can be instantiated but does not implement this package's GlideModule
            // fails here, and the instance's toString goes into the message.
            if (!(obj instanceof GlideModule)) {
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
            }
            return ((GlideModule) obj);
        } catch (InstantiationException e2) {
            // wrapReflectionError always throws, so the throw null after each call is never
            // reached.
            wrapReflectionError(cls, e2);
            throw null;
        } catch (IllegalAccessException e3) {
            wrapReflectionError(cls, e3);
            throw null;
        } catch (NoSuchMethodException e4) {
            wrapReflectionError(cls, e4);
            throw null;
        } catch (InvocationTargetException e5) {
            wrapReflectionError(cls, e5);
            throw null;
        }
    }

    /**
     * Never returns normally: it wraps the reflective exception in a RuntimeException that names
     * the class.
     */
    public static void wrapReflectionError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
