package weather;

/**
 * A failed weather request: no response, no body, or a body that could not be parsed. The message
 * says which.
 */
public class WeatherException extends Exception {
    public WeatherException(String message) {
        super(message);
    }
}
