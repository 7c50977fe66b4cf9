package app.search;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search bar views: its container layout and its text input.
 */
public final class SearchBarViews {
    public RelativeLayout container;
    public AppCompatEditText input;

    /** Told of the search bar's events; no caller shows a step of it, so it has none. */
    public interface SearchCallback {
    }
}
