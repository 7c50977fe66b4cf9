package app.fileexplorer;

/** Thrown when a walk over the selected folders finds more files than may be handled at once. */
public final class FileLimitException extends Exception {
}
