package app.download.ui;

import app.ads.adapter.SelectableAdapter;
import app.common.ArrayUtils;
import app.util.DisplayModes;

public final class MediaTypeMapper implements SelectableAdapter.SelectionResetListener {
    /**
     * Returns the display mode (1 to 4) whose stored value equals the argument, or 1 when none
     * matches.
     */
    public static int toMediaType(int mediaType) {
        int result = 1;
        for (int value : ArrayUtils.values(4)) {
            if (DisplayModes.toStoredValue(value) == mediaType) {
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
