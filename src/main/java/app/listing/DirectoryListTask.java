package app.listing;

import app.archive.ArchivePaths;
import app.vault.transfer.ResultCallback;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import q9.g_2;

public final class DirectoryListTask extends CompressedListTask {

    public String currentDir;
    public String directoryPath;

    public DirectoryListTask(final boolean includeParent, final ResultCallback callback) {
        super(includeParent, callback);
    }

    @Override
    public void populateList(final ArrayList<CompressedObjectParcelable> list) {
        try {
            final l9.b_2 zipFile = new l9.b_2(new File(directoryPath));
            // Header names use backslashes, so the current directory is converted to match before
            // comparing.
            final String prefix = currentDir.replace(ArchivePaths.SEPARATOR, "\\");
            final ArrayList<g_2> fileHeaderList = (ArrayList<g_2>) zipFile.d();

            for (final g_2 h : fileHeaderList) {
                // Invalid names are skipped without any warning.
                if (!ArchivePaths.isEntryPathValid(h.s)) {
                    continue;
                }
                final boolean matchesA = (prefix == null || prefix.equals("")) && !h.s.contains("\\");
                final boolean matchesB = prefix != null && h.s.contains("\\") && h.s.substring(0, h.s.lastIndexOf("\\")).equals(prefix);
                if (matchesA || matchesB) {
                    // Names are returned with forward slashes. Directories get a trailing
                    // separator.
                    String nameRH = h.s.replace('\\', '/');
                    if (h.f()) {
                        nameRH = new StringBuilder(nameRH).append(ArchivePaths.SEPARATOR).toString();
                    }
                    final long sizeRH = h.h;
                    // No modification time is read here, so 0 is passed.
                    list.add(new CompressedObjectParcelable(h.f(), nameRH, 0, sizeRH));
                }
            }

        } catch (n9.a_2 | IOException e) {
            // An error ends the listing and keeps the entries added before it.
            e.printStackTrace();
        }
    }
}
