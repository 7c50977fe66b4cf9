/*
 * Positions 0, 1 and 10 onward span 4; positions 2 to 9 span one each.
 */
package app.callback;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FileGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        if (position <= 1 || position >= 10) {
            return 4;
        }
        return 1;
    }
}
