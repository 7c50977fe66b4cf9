/*
 * Lists the entries of an uncompressed tar file at streamPath that sit directly in currentDir. It
 * uses the same parent-path test as the gzip tar task. Entries that ArchivePaths rejects are
 * skipped silently with no toast, so this task needs no Context.
 */
package app.listing;

import app.archive.ArchivePaths;
import app.cast.core.ResultCallback;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class StreamListTask extends CompressedListTask {

    public String streamPath;
    public String currentDir;

    public StreamListTask(final boolean includeParent, final ResultCallback callback) {
        super(includeParent, callback);
    }

    @Override
    public void populateList(final ArrayList<CompressedObjectParcelable> list) {
        // An empty currentDir selects top-level entries; it must not be null, or equals throws.
        final String folder = currentDir;

        try (final FileInputStream in = new FileInputStream(streamPath);
             final TarArchiveInputStream input = new TarArchiveInputStream(in)) {
            TarArchiveEntry entry;
            while ((entry = input.getNextTarEntry()) != null) {
                if (!ArchivePaths.isEntryPathValid(entry.getName())) {
                    continue;
                }

                String parPath = entry.getName();
                if (parPath.endsWith(ArchivePaths.SEPARATOR)) {
                    // Taking the separator as "/", dropping a directory's trailing separator makes
                    // "x/y/" and "x/y" share the parent "x".
                    parPath = parPath.substring(0, parPath.length() - 1);
                }

                final boolean matchesA = folder.equals("") && !parPath.contains(ArchivePaths.SEPARATOR);
                // Only the text before the last separator is compared, so deeper descendants never
                // match.
                final boolean matchesB = parPath.contains(ArchivePaths.SEPARATOR) && parPath.substring(0, parPath.lastIndexOf(ArchivePaths.SEPARATOR)).equals(folder);
                if (matchesA || matchesB) { // if entry is in the current archive folder
                    final long modified = entry.getModTime().getTime();
                    list.add(new CompressedObjectParcelable(entry.isDirectory(), entry.getName(), modified, entry.getSize()));
                }
            }
        } catch (final IOException e) {
            // A failure stops the scan, and the partial list still goes on to sorting and the
            // callback.
            e.printStackTrace();
        }
    }
}
