/*
 * Lists the entries of a gzip-compressed tar archive that sit directly inside one folder of it, on
 * the background thread that CompressedListTask drives. The caller sets archivePath and
 * currentDir, and optionally contextRef, before execution. populateList streams the entries once.
 * It skips names that ArchivePaths rejects and posts a toast for each one. It keeps only entries
 * whose parent path equals currentDir.
 */
package app.listing;

import app.archive.ArchivePaths;
import app.log2.MainThreadRunner;
import app.cast.core.ResultCallback;

import android.content.Context;
import android.widget.Toast;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ArchiveListTask extends CompressedListTask {

    /**
     * Held weakly so that a closed screen can still be collected; it is used only for the
     * skipped-entry toast.
     */
    public WeakReference<Context> contextRef;
    /**
     * Folder inside the archive to list; an empty string means the archive root, and a non-null
     * value is required because equals is called on it.
     */
    public String currentDir;
    public String archivePath;

    public ArchiveListTask(final boolean includeParent, final ResultCallback callback) {
        super(includeParent, callback);
    }

    @Override
    public void populateList(final ArrayList<CompressedObjectParcelable> list) {
        final String folder = currentDir;

        try (final FileInputStream in = new FileInputStream(archivePath);
             final GzipCompressorInputStream decompressed = new GzipCompressorInputStream(in);
             final TarArchiveInputStream input = new TarArchiveInputStream(decompressed)) {
            TarArchiveEntry entry;
            while ((entry = input.getNextTarEntry()) != null) {

                if (!ArchivePaths.isEntryPathValid(entry.getName())) {
                    MainThreadRunner.runOnUiThread(this::warnInvalidEntry);
                    continue;
                }

                String parPath = entry.getName();
                // Directory entries end with the separator, and trimming it lets the parent test
                // below treat them like files.
                if (parPath.endsWith(ArchivePaths.SEPARATOR)) {
                    parPath = parPath.substring(0, parPath.length() - 1);
                }

                final boolean matches1 = folder.equals("") && !parPath.contains(ArchivePaths.SEPARATOR);
                // Taking the separator as "/" and currentDir "a": "a/b/" trims to "a/b", whose
                // parent "a" matches, while "a/b/c" has parent "a/b" and is skipped.
                final boolean matches2 = parPath.contains(ArchivePaths.SEPARATOR) && parPath.substring(0, parPath.lastIndexOf(ArchivePaths.SEPARATOR)).equals(folder);

                if (matches1 || matches2) {
                    final long modified = entry.getModTime().getTime();
                    list.add(new CompressedObjectParcelable(entry.isDirectory(), entry.getName(), modified, entry.getSize()));
                }
            }
        } catch (final IOException e) {
            // A read error ends the walk, and the entries gathered so far are still sorted and
            // delivered.
            e.printStackTrace();
        }
    }

    // Tells the user that an entry with an unusable name was skipped
    private void warnInvalidEntry() {
        final Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Toast.makeText(context, "Skipped an archive entry with an invalid name", Toast.LENGTH_SHORT).show();
        }
    }
}
