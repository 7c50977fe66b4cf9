package app.movecopy;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The legacy file manager's tabbed file list: one listing fragment (a BrowserState) per tab, in
 * tab order.
 */
public class FileListFragment extends Fragment {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
}
