/*
 * Extends Properties with typed reads: getBoolean falls back to a default when the key is absent,
 * while getInteger throws PropertyException for a missing or unparsable value.
 */
package app.util3;

import java.util.Properties;

import app.bootstrap.AppHelper;
import app.config.PropertyException;

public final class TypedProperties extends Properties {

    private static final long serialVersionUID = 5572645129592131953L;

    /**
     * convenience method for getting a boolean value from the map of properties.
     * @param key String
     * @param defaultBoolean boolean
     * @return boolean
     */
    public final boolean getBoolean(final String key,
            final boolean defaultBoolean) {
        try {
            final String property = getProperty(key);
            if (property == null) {
                // Thrown and caught just below, so a missing key yields defaultBoolean.
                throw new PropertyException(key + " not found");
            }
            // Any present value other than "true", ignoring case, gives false, e.g. "TRUE" is true
            // but "yes" or "1" is false.
            return property.toLowerCase().equals("true");
        } catch (PropertyException e) {
            return defaultBoolean;
        }
    }

    public final int getInteger(final String key) throws PropertyException {
        final String property = getProperty(key);
        if (property == null) {
            throw new PropertyException(AppHelper.concat(key, " not found"));
        }
        try {
            // Accepts an optional sign and decimal digits within int range, e.g. "-7" parses while
            // "7.0" or "3000000000" fails.
            return Integer.parseInt(property);
        } catch (NumberFormatException e) {
            // The parse error becomes a PropertyException with a fixed message, e.g. for the value
            // "12a".
            throw new PropertyException("BaseProperties.getInteger()");
        }
    }


}
