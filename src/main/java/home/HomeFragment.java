package home;

import androidx.fragment.app.Fragment;

/**
 * The home screen's fragment, as app.dispatch.ActionDispatcher (its FastScroller.StateProvider)
 * reads it: whether the list's fast scroller may scroll.
 */
public class HomeFragment extends Fragment {
    public boolean scrollEnabled;
}
