package fileutils;

import android.content.Context;

/**
 * The screen that a file operation's dialogs belong to: ActionAdapter shows the "request sent"
 * message in its context once the dialog is confirmed.
 */
public final class ActivityHost {
    public Context context;
}
