/*
 * Drawer toggle bound to a MainPresenter2: each time the drawer finishes closing it calls the
 * presenter's show(), and opening the drawer adds nothing.
 */
package app.legacy.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnolin.activities.LegacyMainActivity;

import drawer.ToggleBase;

public final class DrawerToggleListener extends ToggleBase {
    public final MainPresenter2 owner;

    public DrawerToggleListener(MainPresenter2 presenter, LegacyMainActivity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.owner = presenter;
    }

    @Override
    public final void onDrawerClosed(View view) {
        this.owner.show();
    }

    @Override
    public final void onDrawerOpened(View view) {
    }
}
