/*
 * Long-click listener that does nothing and returns false, so the press is not consumed and normal
 * handling goes on.
 */
package app.ui;

import android.view.View;

public final class EmptyLongClickListener implements View.OnLongClickListener {
    public final SettingsMultiItemAdapter.LongClickItem host;

    public EmptyLongClickListener(SettingsMultiItemAdapter.LongClickItem host) {
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
