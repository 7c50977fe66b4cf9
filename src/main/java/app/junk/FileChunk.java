package app.junk;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.List;

/** The index-th group of ten files of a list, as an item of a JunkScanWorker. */
public class FileChunk extends JunkScanWorker.ScanItem {
    public FileChunk(List<DocumentFile> list, int index) {
        this(list, index, 10 * (index + 1));
    }

    FileChunk(List<DocumentFile> list, int index, int end) {
        List<DocumentFile> chunk = new ArrayList<>(list.subList(10 * index, end));
        this.files = () -> chunk;
    }
}
