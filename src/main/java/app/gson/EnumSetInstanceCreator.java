package app.gson;

import app.reflect.InstanceCreator;

import com.google.gson.i_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetInstanceCreator implements InstanceCreator {
    public final Object type;

    public EnumSetInstanceCreator(Object obj) {
        this.type = obj;
    }

    /**
     * Returns an empty EnumSet of the first type argument. A raw EnumSet, or an argument that is
     * not a Class such as a wildcard, throws.
     */
    @Override
    public Object construct() {
        Type objType = (Type) this.type;

        if (objType instanceof ParameterizedType) {
            Type actualType = ((ParameterizedType) objType).getActualTypeArguments()[0];
            if (actualType instanceof Class) {
                return EnumSet.noneOf((Class) actualType);
            }
        }

        throw new i_2("Invalid EnumSet type: " + objType.toString());
    }
}
