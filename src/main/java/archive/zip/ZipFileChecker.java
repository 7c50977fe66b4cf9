/*
 * Tells whether a zip file has any encrypted entry by reading its central directory with zip4j.
 * The parsed ZipModel is cached in the instance, so later calls skip the file read, and hasEnEntry
 * stays true once set.
 */
package archive.zip;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderReader;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.util.InternalZipConstants;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ZipFileChecker {
    public final java.io.File zipFile;
    /**
     * Set only when an encrypted header is found; nothing clears it.
     */
    public boolean hasEnEntry;
    public ZipModel zipModel;

    public ZipFileChecker(java.io.File file) {
        zipFile = file;
    }

    public final boolean hasEncryptedEntries() throws ZipException {
        HeaderReader reader;

        if (zipModel == null) {

            // A missing file is treated as an empty model rather than as an error.
            if (!zipFile.exists()) {
                zipModel = new ZipModel();
            } else {
                if (!zipFile.canRead()) {
                    throw new ZipException("no read access for the input zip file");
                }

                // try-with-resources closes the file even when reading fails, and an IOException
                // is rethrown wrapped in ZipException.
                try (RandomAccessFile raf = new RandomAccessFile(zipFile, "r")) {
                    reader = new HeaderReader();
                    zipModel = reader.readAllHeaders(raf, new Zip4jConfig(null, InternalZipConstants.BUFF_SIZE, true));
                } catch (IOException e) {
                    throw new ZipException(e);
                }
            }

            if (zipModel == null) {
                throw new ZipException("Zip Model is null");
            }
        }

        // A model with no central directory or no header list is rejected as not a zip.
        if (zipModel.getCentralDirectory() == null || zipModel.getCentralDirectory().getFileHeaders() == null) {
            throw new ZipException("invalid zip file");
        }

        for (FileHeader header : zipModel.getCentralDirectory().getFileHeaders()) {
            // Stops at the first non-null header whose encrypted flag is set.
            if (header != null && header.isEncrypted()) {
                hasEnEntry = true;
                break;
            }
        }

        // Example: headers [plain, encrypted, plain] stop the loop at the second and return true;
        // all plain returns false unless an earlier call set the flag.
        return hasEnEntry;
    }

    @Override
    @NonNull
    public final String toString() {
        return zipFile.toString();
    }
}
