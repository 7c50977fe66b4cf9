// Stand-in for unrar-android's RarFile (com.github.maoabc.unrar, here under the package
// file.explorer.unrar that the program's code names), which no reachable registry serves. No archive
// is read: it lists no entries, reports no encryption, and extraction fails with an IOException.
package file.explorer.unrar;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class RarFile {
    public final String path;

    public RarFile(String path) {
        this.path = path;
    }

    public List<RarEntry> getEntries(UnrarCallback callback) throws IOException {
        return Collections.emptyList();
    }

    public boolean isEncrypted() throws IOException {
        return false;
    }

    public void extractTo(String destPath, UnrarCallback callback) throws IOException {
        throw new IOException("rar archives cannot be read: " + path);
    }
}
