package picker;

import android.widget.Checkable;

/**
 * The two panes of the directory chooser, which show one checked state between them
 * (app.dispatch5.DispatchRunnable kind 8 sets both from the dialog).
 */
public final class DirectoryPanes {
    public Checkable firstPane;
    public Checkable secondPane;
}
