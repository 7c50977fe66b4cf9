package notification.content;

import android.graphics.Bitmap;

/**
 * What one reminder notification shows: title and text, the action button's text, the large icon
 * (a bitmap when set, else largeIconRes), the status-bar icon, and the feature it leads to (the
 * "feature" extra of the tap intent).
 */
public final class NotificationContent {
    public final CharSequence title;
    public final CharSequence text;
    public CharSequence actionText;
    public int largeIconRes;
    public Bitmap largeIconBitmap;
    public int smallIconRes;
    public String feature;

    public NotificationContent(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;
    }
}
