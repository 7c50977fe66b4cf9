package app.callbacks2;

import app.vault.transfer.ActivityHost;

/**
 * The legacy file manager's new-item menu as its entries' click holder (ActionClickListener2 kind
 * 0) reads it: the activity's host that the entries act through, and what runs after any entry is
 * clicked.
 */
public final class MimeTypeChecker {
    public final ActivityHost host;
    public final Runnable callback;

    public MimeTypeChecker(ActivityHost host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }
}
