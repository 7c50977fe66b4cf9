/*
 * Lists one folder of a zip archive given as a Uri. All entries are first collected into
 * detectedList. ZipFile is used when the Uri path is a readable file, and a ContentResolver stream
 * is used otherwise. They are then reduced to the current folder. Direct children are added once
 * each. Deeper entries collapse into a synthetic directory entry for their first level below
 * currentDir. parsedNames keeps any name from being added twice.
 */
package app.listing;

import app.archive.ArchivePaths;
import app.log2.MainThreadRunner;
import app.cast.core.ResultCallback;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class ZipUriListTask extends CompressedListTask {

    /**
     * Its path is tried as a plain file first; the Uri itself is opened through the
     * ContentResolver only when that file cannot be read.
     */
    public Uri uri;
    /**
     * Null or blank means the archive root; other values are matched against entry parent paths.
     */
    public String currentDir;
    public WeakReference<Context> contextRef;

    public ZipUriListTask(final boolean includeParent, final ResultCallback callback) {
        super(includeParent, callback);
    }

    @Override
    public void populateList(final ArrayList<CompressedObjectParcelable> list) {
        try {
            final ArrayList<CompressedObjectParcelable> detectedList = new ArrayList<>();
            final String filePath = uri.getPath();
            final File nonWrappedStream = new File(filePath);

            if (!nonWrappedStream.canRead()) {
                // This branch needs contextRef to be set and its Context to still be alive.
                final Context context = contextRef.get();
                // ZipInputStream reads entry headers in sequence, which works for any stream the
                // resolver returns.
                try (final InputStream ins = context.getContentResolver().openInputStream(uri);
                     final ZipInputStream inZip = new ZipInputStream(ins)) {
                    ZipEntry zipEntry;

                    while ((zipEntry = inZip.getNextEntry()) != null) {
                        if (!ArchivePaths.isEntryPathValid(zipEntry.getName())) {
                            MainThreadRunner.runOnUiThread(this::warnInvalidEntry);
                            continue;
                        }
                        detectedList.add(new CompressedObjectParcelable(zipEntry.isDirectory(), zipEntry.getName(), zipEntry.getTime(), zipEntry.getSize()));
                    }
                }
            } else {
                final String path = uri.getPath();
                try (final ZipFile zipFile = new ZipFile(path)) {
                    for (final Enumeration e = zipFile.entries(); e.hasMoreElements();) {
                        final ZipEntry entry = (ZipEntry) e.nextElement();

                        if (!ArchivePaths.isEntryPathValid(entry.getName())) {
                            MainThreadRunner.runOnUiThread(this::warnInvalidEntry);
                            continue;
                        }
                        detectedList.add(new CompressedObjectParcelable(entry.isDirectory(), entry.getName(), entry.getTime(), entry.getSize()));
                    }
                }
            }
            // Names already added, so that a directory synthesized from several entries beneath it
            // appears only once.
            final ArrayList<String> parsedNames = new ArrayList<>();
            for (final CompressedObjectParcelable fileInfo : detectedList) {
                final File fileToCheck = new File(fileInfo.name);
                if (currentDir == null || currentDir.trim().length() == 0) {
                    String strippedName = fileInfo.name;
                    if (strippedName.startsWith("/")) {
                        strippedName = strippedName.substring(1, strippedName.length());
                    }
                    // The top-level check uses the unstripped name, so "/x" (parent "/") counts as
                    // top level just as "x" does.
                    if (fileToCheck.getParent() == null || fileToCheck.getParent().length() == 0 || fileToCheck.getParent().equals("/")) {
                        if (!parsedNames.contains(strippedName)) {
                            list.add(new CompressedObjectParcelable(fileInfo.directory, strippedName, fileInfo.date, fileInfo.size));
                            parsedNames.add(strippedName);
                        }
                    } else {
                        // For "a/b/c.txt" this takes "a/", so everything under a shows up as one
                        // directory entry, with date and size taken from the first entry seen
                        // there.
                        final String oneLevelUpName = strippedName.substring(0, strippedName.indexOf("/") + 1);
                        if (!parsedNames.contains(oneLevelUpName)) {
                            list.add(new CompressedObjectParcelable(true, oneLevelUpName, fileInfo.date, fileInfo.size));
                            parsedNames.add(oneLevelUpName);
                        }
                    }
                } else if (fileToCheck.getParent() != null && (fileToCheck.getParent().equals(currentDir) || fileToCheck.getParent().equals("/" + currentDir))) {
                    String strippedName = fileInfo.name;
                    if (strippedName.startsWith("/")) {
                        strippedName = strippedName.substring(1, strippedName.length());
                    }
                    if (!parsedNames.contains(strippedName)) {
                        list.add(new CompressedObjectParcelable(fileInfo.directory, strippedName, fileInfo.date, fileInfo.size));
                        parsedNames.add(strippedName);
                    }
                } else {
                    String strippedName = fileInfo.name;
                    if (strippedName.startsWith("/")) {
                        strippedName = strippedName.substring(1, strippedName.length());
                    }
                    // The length check skips the entry named exactly currentDir plus a slash,
                    // which is the folder itself.
                    if (strippedName.startsWith(currentDir + "/") && strippedName.length() > currentDir.length() + 1) {
                        final String name0 = strippedName.substring(currentDir.length() + 1, strippedName.length());
                        // With currentDir "a" and "a/c/d.txt", name0 is "c/d.txt" and endIndex is
                        // 1 + 1 + 1 + 1 = 4, giving the directory name "a/c/".
                        final int endIndex = currentDir.length() + 1 + name0.indexOf("/") + 1;
                        final String name1 = strippedName.substring(0, endIndex);
                        if (!parsedNames.contains(name1)) {
                            final String dirName = strippedName.substring(0, endIndex);
                            list.add(new CompressedObjectParcelable(true, dirName, fileInfo.date, fileInfo.size));
                            parsedNames.add(name1);
                        }
                    }
                }
            }
        } catch (final IOException ex) {
            // Reading happens before any filtering, so on failure the list receives no archive
            // entries.
            ex.printStackTrace();
        }
    }

    // Tells the user that an entry with an unusable name was skipped
    private void warnInvalidEntry() {
        // Does nothing if contextRef was never set or its Context has been collected.
        final Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Toast.makeText(context, "Skipped an archive entry with an invalid name", Toast.LENGTH_SHORT).show();
        }
    }
}
