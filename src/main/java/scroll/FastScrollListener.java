package scroll;

import com.belnorex.activities.VTImportFilesActivity;
import com.welvelix.common.ui.fastscroller.FastScroller;

/**
 * Says whether a fast scroller's thumb is wanted, by kind of target. Kind 3: VTImportFilesActivity,
 * once its list holds many files (hasManyFiles).
 */
public final class FastScrollListener implements FastScroller.Callback {
    public final Object target;
    public final int kind;

    public FastScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean hasMoreItems() {
        return ((VTImportFilesActivity) target).hasManyFiles;
    }
}
