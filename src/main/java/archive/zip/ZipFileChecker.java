package archive.zip;

import U8.a_2;
import Y8.e_2;
import Y8.j_2;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ZipFileChecker {
    public final java.io.File zipFile;
    public boolean hasEnEntry;
    public j_2 zipModel;

    public ZipFileChecker(java.io.File file) {
        zipFile = file;
    }

    /**
     * Builds zipModel from the file on the first call and reuses it on later calls.
     */
    public final boolean hasEncryptedEntries() throws a_2 {
        V8.a_2 reader;

        if (zipModel == null) {

            if (!zipFile.exists()) {
                zipModel = new j_2();
            } else {
                if (!zipFile.canRead()) {
                    throw new a_2("no read access for the input zip file");
                }

                // try-with-resources closes the file even when reading fails, and an IOException
                // is rethrown wrapped in a_2.
                try (RandomAccessFile raf = new RandomAccessFile(zipFile, "r")) {
                    reader = new V8.a_2();
                    zipModel = reader.c(raf);
                } catch (IOException e) {
                    throw new a_2(e);
                }
            }

            if (zipModel == null) {
                throw new a_2("Zip Model is null");
            }
        }

        if (zipModel.b == null || zipModel.b.a == null) {
            throw new a_2("invalid zip file");
        }

        for (e_2 header : (java.util.List<e_2>) zipModel.b.a) {
            // Stops at the first non-null header whose l flag is set.
            if (header != null && ((Y8.b_2) header).l) {
                hasEnEntry = true;
                break;
            }
        }

        // hasEnEntry is never reset, so once it is true it stays true for this instance.
        return hasEnEntry;
    }

    @Override
    @NonNull
    public final String toString() {
        return zipFile.toString();
    }
}
