package app.records;

/**
 * One row of the encrypted table: _id, the path of the encrypted file and its password.
 */
public final class EncryptedRecord {
    public int id;
    /** The path of the encrypted file. */
    public String name;
    /** The password, as decoded from the table. */
    public String value;

    public EncryptedRecord() {
    }
}
