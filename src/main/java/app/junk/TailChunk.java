package app.junk;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

/** The last, shorter group of a list's files (from 10 * index to size), as an item of a JunkScanWorker. */
public final class TailChunk extends FileChunk {
    public TailChunk(List<DocumentFile> list, int index, int size) {
        super(list, index, size);
    }
}
