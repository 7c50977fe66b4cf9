/*
 * Creates empty EnumSets for Gson from the declared field type.
 */
package app.gson;

import com.google.gson.internal.ObjectConstructor;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetInstanceCreator implements ObjectConstructor {
    public final Object type;

    public EnumSetInstanceCreator(Object obj) {
        this.type = obj;
    }

    @Override
    public Object construct() {
        Type objType = (Type) this.type;

        if (objType instanceof ParameterizedType) {
            // Only the first type argument matters: EnumSet<Color> gives
            // EnumSet.noneOf(Color.class). A raw EnumSet, a wildcard or a type variable has no
            // Class argument and falls through to the exception.
            Type actualType = ((ParameterizedType) objType).getActualTypeArguments()[0];
            if (actualType instanceof Class) {
                return EnumSet.noneOf((Class) actualType);
            }
        }

        throw new JsonIOException("Invalid EnumSet type: " + objType.toString());
    }
}
