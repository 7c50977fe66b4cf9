package app.download.ui;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that offers a link found on the clipboard for download; its buttons (see
 * app.callback's click holders) download the link or clear the clipboard.
 */
public class LinkCopiedDialog extends DialogFragment {
    /** The copied link. */
    public String url;
    /** Set once a button has handled the dialog, before it is dismissed. */
    public boolean dismissed;
}
