/*
 * Holds one process-wide state object, created lazily by getInstance with double-checked locking
 * on the volatile instance field, with a current path, a saved path, an item list and a mode that
 * starts at 1.
 */
package app.fileops;

import android.text.TextUtils;

import java.util.ArrayList;

public final class AppState {

    public String currentPath;
    public String savedPath;
    public ArrayList items = new ArrayList();
    public int mode = 1;
    public static AppState getInstance() {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState();
                }
            }
        }
        return instance;
    }

    public static volatile AppState instance = null;

    /**
     * True only when both paths are non-empty and differ from each other.
     */
    public final boolean hasPathChanged() {
        return !TextUtils.isEmpty(this.currentPath) && !TextUtils.isEmpty(this.savedPath) && !TextUtils.isEmpty(this.currentPath) && !this.currentPath.equals(this.savedPath);
    }

    public final boolean hasData() {
        return !TextUtils.isEmpty(this.savedPath) || !this.items.isEmpty();
    }
}
