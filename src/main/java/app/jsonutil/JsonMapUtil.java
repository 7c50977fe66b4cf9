package app.jsonutil;

import app.lifecycle2.Logger2;

/** The log of the JSON-object-to-map reading that the media detector does inline. */
public final class JsonMapUtil {
    public static final Logger2 logger = new Logger2(JsonMapUtil.class.getSimpleName());
}
