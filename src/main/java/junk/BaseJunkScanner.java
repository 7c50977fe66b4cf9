package junk;

import android.content.Context;
import model.ScanCategory;

import java.util.Set;

/**
 * menuItems and filterSet are untyped: the scanning constructor stores the category (a
 * ScanCategory) and the filter set (a Set) in them.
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
}
