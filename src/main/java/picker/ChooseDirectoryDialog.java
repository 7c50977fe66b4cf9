package picker;

/**
 * A directory chooser with two panes and one checked flag; app.dispatch5.DispatchRunnable kind 8
 * puts the flag on both panes, so they stay in step.
 */
public final class ChooseDirectoryDialog {
    public DirectoryPanes panes;
    public boolean checked;
}
