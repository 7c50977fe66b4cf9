/*
 * Script command with two modes: constructor value 0 is create and anything else is typeOf. typeOf
 * maps a resolved value to a type name (Array, Object, String, Number, Stream, Data) or to null,
 * and stores it at a path. create resolves a type name and the trailing arguments, builds a value
 * of that type and writes it through the target path's segments. The four built-in names are built
 * directly; any other name is loaded by reflection from a fixed package and built with a public
 * constructor that has a matching parameter count.
 */
package app.script;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;
import util.CommonUtils;

public final class CreateOrTypeCommand implements Command {
    private final int kind;

    public CreateOrTypeCommand(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) throws Exception {
        switch (this.kind) {
            default:
                // For typeOf, arguments[0] is the result path and arguments[1] must be a path to
                // the value being classified.
                PropertyPath propertyPath = (PropertyPath)arguments[0];
                Object object = scriptContext.getValue((PropertyPath)arguments[1]);
                // The checks run in order, so a Long and a Double both give Number and a TreeMap
                // gives Object; null and unlisted classes give null.
                if (object instanceof List) {
                    object = "Array";
                } else if (object instanceof Map) {
                    object = "Object";
                } else if (object instanceof String) {
                    object = "String";
                } else if (object instanceof Number) {
                    object = "Number";
                } else if (object instanceof InputStream) {
                    object = "Stream";
                } else if (object instanceof byte[]) {
                    object = "Data";
                } else {
                    object = null;
                }
                scriptContext.setValue(propertyPath, object);
                return;
            case 0:
                PropertyPath targetPath = (PropertyPath) arguments[0];
                Object typeArgument = arguments[1];
                // The type name may be a literal or a path; the cast below throws
                // ClassCastException if it resolves to a non-string.
                Object typeValue = typeArgument instanceof PropertyPath
                        ? scriptContext.getValue((PropertyPath) typeArgument) : typeArgument;
                ArrayList<Object> segments = ScriptContext.toSegments(targetPath);
                String type = (String)typeValue;
                ArrayList<Object> arrayList = new ArrayList<>();
                // Arguments from index 2 on are the inputs for the new value, each resolved first
                // if it is a path.
                for (int i = 2; i < arguments.length; ++i) {
                    if (arguments[i] instanceof PropertyPath) {
                        arrayList.add(scriptContext.getValue((PropertyPath) arguments[i]));
                        continue;
                    }
                    arrayList.add(arguments[i]);
                }
                Object created;
                if (type.equals("String")) {
                    // String joins all inputs with no separator, so "a", 5, "b" becomes "a5b"; a
                    // null input fails at toString.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Object part : arrayList) {
                        if (part instanceof String) {
                            stringBuilder.append((String)part);
                            continue;
                        }
                        stringBuilder.append(part.toString());
                    }
                    created = stringBuilder.toString();
                } else if (type.equals("Number")) {
                    // Number takes zero or one input: ints and longs widen to Long and floats and
                    // doubles to Double, so an input of 3 gives 3L and no input gives 0.0.
                    if (arrayList.size() > 1) {
                        throw new IllegalArgumentException("create Number has to many arguments");
                    }
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0) instanceof Integer || arrayList.get(0) instanceof Long) {
                            created = Long.valueOf(((Number)arrayList.get(0)).longValue());
                        } else if (arrayList.get(0) instanceof Float || arrayList.get(0) instanceof Double) {
                            created = Double.valueOf(((Number)arrayList.get(0)).doubleValue());
                        } else {
                            throw new IllegalArgumentException("create Number bad argument");
                        }
                    } else {
                        created = new Double(0.0);
                    }
                } else if (type.equals("Object")) {
                    // Object is always a new, empty TreeMap, so its keys stay sorted, and it
                    // accepts no inputs.
                    created = new TreeMap<Object, Object>();
                    if (arrayList.size() > 0) {
                        throw new IllegalArgumentException("create Number has to many arguments");
                    }
                } else if (type.equals("Array")) {
                    // Array copies the inputs in their given order into a new list.
                    ArrayList<Object> array = new ArrayList<>();
                    created = array;
                    for (Object element : arrayList) {
                        array.add(element);
                    }
                } else {
                    // Any other type is a CloudRail type, built with the first constructor taking as many arguments
                    Constructor[] constructors = Class.forName("com.cloudrail.si.types." + type).getConstructors();
                    Constructor constructor = null;
                    // Only the parameter count decides the match: the first public constructor
                    // with as many parameters as inputs is used, and a type mismatch shows up when
                    // newInstance throws IllegalArgumentException.
                    for (Constructor candidate : constructors) {
                        Class[] parameterTypes = candidate.getParameterTypes();
                        if (parameterTypes.length != arrayList.size()) continue;
                        for (Class parameterType : parameterTypes) {
                            arrayList.getClass().isInstance(parameterType);
                        }
                        constructor = candidate;
                        break;
                    }
                    if (constructor == null) {
                        throw new ClassNotFoundException(CommonUtils.concat3("Can't create a object from type: '", type, "', no matched constructor found!"));
                    }
                    // The inputs go in as the constructor's arguments in their given order, so
                    // they must follow the constructor's parameter order.
                    created = constructor.newInstance(arrayList.toArray());
                }
                scriptContext.setSegments(segments, created);
                return;
        }
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return "create";
            default:
                return "typeOf";
        }
    }

}
