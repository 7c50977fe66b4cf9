/*
 * Groups the search bar, app bar and toolbar of one screen; SearchActionListener reads searchBar
 * from it.
 */
package app.search;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityViews {
    public SearchBarViews searchBar;
    public AppBarLayout appBar;
    public Toolbar toolbar;
}
