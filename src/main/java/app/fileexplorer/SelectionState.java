/*
 * Process-wide selection holder: one lazily created instance keeps the selected elements, a source
 * path, a target path and an integer mode starting at 1.
 */
package app.fileexplorer;

import android.text.TextUtils;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.ArrayList;
import java.util.List;

public final class SelectionState {
    public static volatile SelectionState instance;

    public List<LayoutElement> selectedElements = new ArrayList<>();
    public String sourcePath;
    public String targetPath;
    public int mode = 1;

    /**
     * Double-checked locking: the volatile field makes the unsynchronized first read see a fully
     * built instance, and the second check stops two threads each creating one.
     */
    public static SelectionState getInstance() {
        if (instance == null) {
            synchronized (SelectionState.class) {
                if (instance == null) {
                    instance = new SelectionState();
                }
            }
        }
        return instance;
    }

    /**
     * True only when both paths are non-empty and differ, e.g. source /a with target /b gives
     * true, while equal paths or a null path give false.
     */
    public final boolean isMoveNeeded() {
        return !TextUtils.isEmpty(this.targetPath) && !TextUtils.isEmpty(this.sourcePath) && !TextUtils.isEmpty(this.targetPath) && !this.targetPath.equals(this.sourcePath);
    }

    /**
     * A non-empty source path counts as a selection even while the element list is empty.
     */
    public final boolean hasSelection() {
        return !TextUtils.isEmpty(this.sourcePath) || !this.selectedElements.isEmpty();
    }
}
