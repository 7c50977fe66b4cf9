/*
 * Sets how many of the home grid's four columns each item takes by reading HomeFragment's adapter
 * items on every call, so it follows whatever list the load task last delivered.
 */
package app.movecopy;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;

import app.collections.CollectionUtils2;

import java.util.List;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HomeFragment fragment;

    public HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // shortcuts take one of the four columns, everything else the whole row
    @Override
    public final int getSpanSize(final int position) {
        MultiTypeAdapter adapter = fragment.adapter;
        final List<?> items = adapter.getItems();

        if (!CollectionUtils2.isEmpty(items)) {
            final Object item = items.get(position);
            if (item instanceof HomeFragment.ShortcutItem) {
                return 1;
            }
        }

        return 4;
    }
}
