/*
 * Lists the entries of a RAR archive, read with junrar, that sit directly in currentDir. Header
 * names use backslashes, so currentDir is converted to that form for matching. Matching names are
 * converted back to forward slashes before they are added.
 */
package app.listing;

import app.archive.ArchivePaths;
import app.cast.core.ResultCallback;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

public final class DirectoryListTask extends CompressedListTask {

    public String currentDir;
    public String directoryPath;

    public DirectoryListTask(final boolean includeParent, final ResultCallback callback) {
        super(includeParent, callback);
    }

    @Override
    public void populateList(final ArrayList<CompressedObjectParcelable> list) {
        try (final Archive zipFile = new Archive(new File(directoryPath))) {
            // currentDir must be set, since replace is called on it; an empty value lists the
            // archive root.
            final String prefix = currentDir.replace(ArchivePaths.SEPARATOR, "\\");
            final List<FileHeader> fileHeaderList = zipFile.getFileHeaders();

            for (final FileHeader h : fileHeaderList) {
                if (!ArchivePaths.isEntryPathValid(h.getFileName())) {
                    continue;
                }
                final boolean matchesA = (prefix == null || prefix.equals("")) && !h.getFileName().contains("\\");
                // Taking the separator as "/" and currentDir "a/b", the prefix is "a\b", and
                // header "a\b\c.txt" matches because the text before its last backslash is "a\b".
                final boolean matchesB = prefix != null && h.getFileName().contains("\\") && h.getFileName().substring(0, h.getFileName().lastIndexOf("\\")).equals(prefix);
                if (matchesA || matchesB) {
                    String nameRH = h.getFileName().replace('\\', '/');
                    if (h.isDirectory()) {
                        nameRH = new StringBuilder(nameRH).append(ArchivePaths.SEPARATOR).toString();
                    }
                    final long sizeRH = h.getFullUnpackSize();
                    // No time is read from the RAR headers, so every entry gets modification time
                    // 0.
                    list.add(new CompressedObjectParcelable(h.isDirectory(), nameRH, 0, sizeRH));
                }
            }

        } catch (RarException | IOException e) {
            e.printStackTrace();
        }
    }
}
