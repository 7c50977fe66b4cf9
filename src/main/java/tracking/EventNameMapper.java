package tracking;

/**
 * Maps the app's event ids to the attribution service's event tokens; an id with no token gives
 * null or an empty string, and such events are not sent.
 */
public interface EventNameMapper {
    String getEventToken(String eventId);
}
