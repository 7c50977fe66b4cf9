package app.download.ui;

import app.ads.adapter.SelectableAdapter;
import types.MediaTypes;

public final class MediaTypeMapper implements SelectableAdapter.SelectionResetListener {
    /**
     * Returns the first id in MediaTypes.ids(4) whose code equals the argument, or 1 when none
     * matches.
     */
    public static int toMediaType(int mediaType) {
        int result = 1;
        for (int value : MediaTypes.ids(4)) {
            if (MediaTypes.code(value) == mediaType) {
                result = value;
                break;
            }
        }
        return result;
    }

    @Override
    public void onSelectionReset() {
        // Nothing to do when the selection is reset.
    }
}
