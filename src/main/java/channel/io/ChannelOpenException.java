/*
 * Exception for a failed channel open that keeps the channel type and the reason text. getMessage
 * returns only the reason, while toString puts the quoted channel type in front of it.
 */
package channel.io;

import enums.UnboxedEnums;

/**
 * Indicates the failure to open a channel.
 */
public final class ChannelOpenException extends re0.b_2 {
    public final String channelType;
    public final String reason;


    public ChannelOpenException(final String channelType, final int reasonCode, final String reason) {
        super(reason);

        this.channelType = channelType;

        for (final int code : UnboxedEnums.values(5)) {
            if (UnboxedEnums.code(code) == reasonCode) {
                break;
            }
        }
        this.reason = reason;
    }


    @Override
    public String getMessage() {
        return reason;
    }

    @Override
    public String toString() {
        // Example: channel type session with reason denied gives Opening `session` channel failed:
        // denied.
        return "Opening `" + channelType + "` channel failed: " + reason;
    }
}
