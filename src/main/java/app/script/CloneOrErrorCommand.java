/*
 * Script command whose constructor int selects clone (0) or throwError (anything else). clone
 * resolves a source value and copies it through a public clone() method found by reflection. If
 * that fails, it uses a public one-argument constructor that accepts the source, then stores the
 * copy at the target path. throwError puts an error object into the context's value field instead
 * of throwing.
 */
package app.script;

import java.lang.reflect.Constructor;

import cloud.CloudException;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class CloneOrErrorCommand implements Command {
    private final int kind;

    public CloneOrErrorCommand(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) throws Exception {
        switch (this.kind) {
            case 0:
                PropertyPath targetPath = (PropertyPath) arguments[0];
                Object source = arguments[1];
                if (source instanceof PropertyPath) {
                    source = scriptContext.getValue((PropertyPath) arguments[1]);
                }
                // A null source fails here with a NullPointerException before either copy route is
                // tried.
                Class sourceClass = source.getClass();
                Constructor copyConstructor = null;
                Object copy = null;
                try {
                    // getMethod finds only public methods, so a class that keeps Object's
                    // protected clone() falls into the NoSuchMethodException branch; an exception
                    // thrown inside clone() surfaces wrapped in InvocationTargetException.
                    copy = sourceClass.getMethod("clone", new Class[0]).invoke(source, new Object[0]);
                } catch (NoSuchMethodException e) {
                    // no public clone method, fall back to a copy constructor
                }
                // A clone() that returns null also leads to the constructor search.
                if (copy == null) {
                    for (Constructor constructor : sourceClass.getConstructors()) {
                        Class[] parameterTypes = constructor.getParameterTypes();
                        // isInstance accepts any parameter type the source fits, so a constructor
                        // taking a supertype or interface, such as ArrayList(Collection), counts
                        // as a copy constructor; the first match in getConstructors order wins,
                        // and that order is not specified.
                        if (parameterTypes.length == 1 && parameterTypes[0].isInstance(source)) {
                            copyConstructor = constructor;
                            break;
                        }
                    }
                    if (copyConstructor != null) {
                        copy = copyConstructor.newInstance(source);
                    }
                }
                if (copy == null) {
                    // Reached only when neither route produced a copy; the exception leaves
                    // execute.
                    throw new ClassNotFoundException("Can't clone a object from type: '" + sourceClass.getName() + "', no clone constructor found!");
                }
                scriptContext.setValue(targetPath, copy);
                return;
            default:
                // With no arguments a new CloudException is used; otherwise the first argument is
                // used, resolved if it is a path. It is stored in the context's value, not thrown here.
                Object error = new CloudException();
                if (arguments.length > 0) {
                    error = arguments[0];
                    if (error instanceof PropertyPath) {
                        error = scriptContext.getValue((PropertyPath) error);
                    }
                }
                scriptContext.value = error;
                return;
        }
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return "clone";
            default:
                return "throwError";
        }
    }

}
