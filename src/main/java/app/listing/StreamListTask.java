package app.listing;

import app.archive.ArchivePaths;
import app.vault.transfer.ResultCallback;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public final class StreamListTask extends CompressedListTask {

    public String streamPath;
    public String currentDir;

    public StreamListTask(final boolean includeParent, final ResultCallback callback) {
        super(includeParent, callback);
    }

    @Override
    public void populateList(final ArrayList<CompressedObjectParcelable> list) {
        // currentDir must not be null. An empty string lists the archive root.
        final String folder = currentDir;

        try {
            final FileInputStream in = new FileInputStream(streamPath);
            // The file is read directly as the archive stream, without the extra wrapping layer
            // ArchiveListTask uses.
            final Ko.b_2 input = new Ko.b_2(in);
            Ko.a_2 entry;
            while ((entry = input.k()) != null) {
                // Invalid names are skipped silently because this task holds no context to show a
                // warning.
                if (!ArchivePaths.isEntryPathValid(entry.a)) {
                    continue;
                }

                String parPath = entry.a;
                // A directory's trailing separator is removed so its parent is found the same way
                // as a file's.
                if (parPath.endsWith(ArchivePaths.SEPARATOR)) {
                    parPath = parPath.substring(0, parPath.length() - 1);
                }

                final boolean matchesA = folder.equals("") && !parPath.contains(ArchivePaths.SEPARATOR);
                final boolean matchesB = parPath.contains(ArchivePaths.SEPARATOR) && parPath.substring(0, parPath.lastIndexOf(ArchivePaths.SEPARATOR)).equals(folder);
                if (matchesA || matchesB) { // if entry is in the current archive folder
                    // Example: a stored time of 1,000 seconds becomes 1,000,000 milliseconds.
                    final long modified = new Date(entry.c * 1000L).getTime();
                    list.add(new CompressedObjectParcelable(entry.a(), entry.a, modified, entry.b));
                }
            }
        } catch (final IOException e) {
            // A read error ends the listing, and the entries gathered so far are still returned.
            e.printStackTrace();
        }
    }
}
