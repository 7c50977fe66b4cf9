package payload;

/** The data carried with a request; each kind of payload is its own class (EmptyPayload, KeyValuePayload). */
public interface Payload {
}
