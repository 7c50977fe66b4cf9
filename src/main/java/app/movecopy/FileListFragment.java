package app.movecopy;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The legacy file manager's tabbed file list: one listing fragment (a BrowserState) per tab, in
 * tab order.
 */
public class FileListFragment extends Fragment {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    /** The listing of the tab on screen: the one of fragments that is resumed, or null. */
    public Fragment getCurrentFragment() {
        for (Fragment fragment : fragments) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }
}
