package util;

import app.lifecycle2.Logger2;

/**
 * The logger under which JSON parsing failures are reported.
 */
public final class JsonUtils {
    public static final Logger2 log = Logger2.forClass(JsonUtils.class);
}
