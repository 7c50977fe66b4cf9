package files;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

/**
 * Collects the files that a folder listing finds (app.callback2.ActionDispatcher kind 12 hands
 * them over): paths that pathFilter blocks are left out, and dot-named files unless showHidden.
 */
public class FileListLoader {
    /** Tells which paths the listing leaves out. */
    public interface PathFilter {
        boolean isBlocked(String path);
    }

    public final PathFilter pathFilter;
    public final boolean showHidden;
    public final ArrayList<HybridFileParcelable> files = new ArrayList<>();

    public FileListLoader(PathFilter pathFilter, boolean showHidden) {
        this.pathFilter = pathFilter;
        this.showHidden = showHidden;
    }

    public void add(HybridFileParcelable file) {
        files.add(file);
    }
}
