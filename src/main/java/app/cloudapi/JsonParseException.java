package app.cloudapi;

/** Stored account state could not be read back as JSON. */
public class JsonParseException extends RuntimeException {
    public JsonParseException(String message) {
        super(message);
    }
}
