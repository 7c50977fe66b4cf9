package channel;

/**
 * The step that the toolbar service calls before it builds its notification channel. Its callers
 * show no effect of it (nothing is read back and the channel is built right after), so it does
 * nothing here.
 */
public final class ChannelInit {
    private ChannelInit() {
    }

    public static void init() {
    }
}
