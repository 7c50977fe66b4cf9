package filenaming;

/** Names the log file: always the one name it was given. */
public final class FixedFileNameGenerator {
    public final String fileName;

    public FixedFileNameGenerator(String fileName) {
        this.fileName = fileName;
    }

    public String generateFileName(int logLevel, long timeMillis) {
        return fileName;
    }
}
