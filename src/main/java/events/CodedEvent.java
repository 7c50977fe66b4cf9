package events;

/**
 * Posted on the EventBus with only a number that tells subscribers what changed (17: download
 * acceleration switched off).
 */
public final class CodedEvent {
    public final int code;

    public CodedEvent(int code) {
        this.code = code;
    }
}
