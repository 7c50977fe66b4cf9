package errors;

/** A failure while reading or decrypting an archive (bad checksum, missing header record, ...). */
public class ArchiveException extends Exception {
    public ArchiveException(String message) {
        super(message);
    }
}
