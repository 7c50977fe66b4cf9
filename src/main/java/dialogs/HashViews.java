/*
 * Holds the MD5 and SHA-256 text views that PropertiesDialog hands to a hash task as its listener.
 */
package dialogs;

import android.widget.TextView;

public final class HashViews {

    public final TextView md5View;
    public final TextView sha256View;

    public HashViews(TextView md5View, TextView sha256View) {
        this.md5View = md5View;
        this.sha256View = sha256View;
    }
}
