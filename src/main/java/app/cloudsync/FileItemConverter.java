package app.cloudsync;

import android.content.Context;

import androidx.annotation.Nullable;

import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;

/**
 * Lists the children of one folder as LayoutElements, sorted by the sort mode (see
 * SortedLoadTask); hidden files are left out unless showHiddenFiles is set.
 */
public final class FileItemConverter extends SortedLoadTask {
    public final Context context;
    public final String path;
    public CloudProvider cloudProvider;
    public final boolean showHiddenFiles;

    public FileItemConverter(Context context, String path, CloudProvider cloudProvider, int sortMode, boolean showHiddenFiles) {
        super(sortMode, cloudProvider);
        this.context = context;
        this.path = path;
        this.cloudProvider = cloudProvider;
        this.showHiddenFiles = showHiddenFiles;
    }

    @Override
    public final ArrayList<LayoutElement> loadElements() {
        ArrayList<LayoutElement> elements = new ArrayList<>();
        HybridFileParcelable folder = new HybridFileParcelable(this.path);
        folder.mode = this.cloudProvider;
        folder.forEachChild(this.context, false, file -> {
            LayoutElement element = createLayoutElement(file);
            // Files the converter returns as null are skipped.
            if (element != null) {
                elements.add(element);
            }
        });
        return elements;
    }

    /** The row for one file of the folder, or null for a hidden file that is not shown. */
    @Nullable
    public final LayoutElement createLayoutElement(HybridFileParcelable file) {
        String name = file.name;
        if (!this.showHiddenFiles && name != null && name.startsWith(".")) {
            return null;
        }
        LayoutElement element = new LayoutElement(name, file.path, file.date, file.size, 0, file.isDirectory, true, this.cloudProvider);
        if (file.isDirectory) {
            // A folder counts its entries by the listing's rule for hidden files.
            file.forEachChild(this.context, false, child -> {
                if (this.showHiddenFiles || !child.name.startsWith(".")) {
                    element.childCount++;
                }
            });
        }
        return element;
    }
}
