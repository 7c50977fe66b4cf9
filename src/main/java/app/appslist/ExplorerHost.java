package app.appslist;

import app.movecopy.FileExplorerFragment;
import app.viewmode.ViewModeSwitch;

/**
 * The view-mode switch's listener of a file explorer list: a click switches the fragment between
 * its grid and list layouts (ClickDispatcher case 27).
 */
public final class ExplorerHost implements ViewModeSwitch.Listener {
    public final FileExplorerFragment fragment;

    public ExplorerHost(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }
}
