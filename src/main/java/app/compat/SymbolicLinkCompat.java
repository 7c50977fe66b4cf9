/*
 * Creates a symbolic link at link pointing to target with the given file attributes; any
 * IOException from Files.createSymbolicLink reaches the caller.
 */
package app.compat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class SymbolicLinkCompat {
    public static void createSymbolicLink(Path link, Path target, FileAttribute<?>[] attrs) throws IOException {
        Files.createSymbolicLink(link, target, attrs);
    }
}
