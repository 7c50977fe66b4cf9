package junk;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import model.ScanCategory;

import java.util.Set;

/**
 * menuItems and filterSet are untyped. The scanning constructor stores a ScanCategory and a Set in
 * them, while wrapMenuItem and wrapSubMenu use them as R.h_2 caches, so reading either as the
 * wrong kind throws ClassCastException.
 */
public abstract class BaseJunkScanner implements JunkScanner {
    public final Context context;
    public Object filterSet;
    public Object menuItems;

    public BaseJunkScanner(Context context2) {
        this.context = context2;
    }

    public BaseJunkScanner(Context context2, ScanCategory scanCategory, Set set) {
        // Keeps the application context, unlike the one-argument constructor, which keeps the
        // context it is given.
        this.context = context2.getApplicationContext();
        this.menuItems = scanCategory;
        this.filterSet = set;
    }

    /**
     * Only u1.b_2 items are wrapped. The wrapper is cached, so the same item always yields the
     * same wrapper; other items pass through unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof u1.b_2)) {
            return menuItem;
        }
        u1.b_2 menuItem2 = (u1.b_2) menuItem;
        if (((R.h_2) this.menuItems) == null) {
            this.menuItems = new R.h_2();
        }
        MenuItem menuItem3 = (MenuItem) ((R.h_2) this.menuItems).getOrDefault(menuItem2, (Object) null);
        if (menuItem3 == null) {
            menuItem3 = new o.b_2(this.context, menuItem2);
            ((R.h_2) this.menuItems).put(menuItem2, menuItem3);
        }
        return menuItem3;
    }

    /**
     * Same caching as wrapMenuItem, applied to u1.c_2 submenus and stored in filterSet.
     */
    public SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof u1.c_2)) {
            return subMenu;
        }
        u1.c_2 subMenu2 = (u1.c_2) subMenu;
        if (((R.h_2) this.filterSet) == null) {
            this.filterSet = new R.h_2();
        }
        SubMenu subMenu3 = (SubMenu) ((R.h_2) this.filterSet).getOrDefault(subMenu2, (Object) null);
        if (subMenu3 == null) {
            subMenu3 = new o.f_2(this.context, subMenu2);
            ((R.h_2) this.filterSet).put(subMenu2, subMenu3);
        }
        return subMenu3;
    }
}
