package notification.reminder;

/**
 * Defines a reminder to remind the user to do something via notification.
 */
public interface Reminder {

    /**
     * The type identifies of this reminder.
     */
    String getType();

    /**
     * Returns true if this reminder should show to the user.
     */
    boolean shouldRemind();

    /**
     * Show this reminder to the user.
     */
    boolean show();

    /**
     * Returns a notification ID of the reminder, which may be used to replace/update/dismiss
     * the content.
     */
    int getNotificationId();

    /**
     * Determine whether this reminder is enabled or not.
     */
    boolean isEnabled();
}
