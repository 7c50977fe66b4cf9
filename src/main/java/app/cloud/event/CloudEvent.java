package app.cloud.event;

/**
 * An event of a cloud sync task, as it is handed to the task's listener (app.dispatch4
 * AsyncActionRunnable posts one with two texts and the other three values null). What each value
 * means is not in the tree, so they keep their order.
 */
public final class CloudEvent {
    public final String first;
    public final String second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public CloudEvent(String first, String second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
