package app.movecopy;

import androidx.fragment.app.Fragment;

/**
 * The legacy file manager's listing fragment, as app.async.CallbackAdapter's pull-to-refresh calls
 * it: the folder it shows, the mode it was opened in, and the reload of that folder. The listing
 * itself exists nowhere in the tree, so the reload is left to the fragment that shows it.
 */
public abstract class BrowserState extends Fragment {
    public String currentItem;
    public Object selection;

    public abstract void refresh(String path, boolean back, Object selection);
}
