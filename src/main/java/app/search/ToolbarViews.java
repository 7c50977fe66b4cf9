/*
 * Groups the toolbar, search bar views and app bar layout in mutable public fields.
 */
package app.search;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarViews {
    public Toolbar toolbar;
    public SearchBarViews searchBar;
    public AppBarLayout appBarLayout;
}
