// Stand-in for unrar-android's RarEntry (com.github.maoabc.unrar, here under the package
// file.explorer.unrar that the program's code names), which no reachable registry serves: one
// archive entry, with the name and encryption flag that the program reads.
package file.explorer.unrar;

public class RarEntry {
    public final String name;
    public final boolean encrypted;

    public RarEntry(String name, boolean encrypted) {
        this.name = name;
        this.encrypted = encrypted;
    }

    public String getName() {
        return name;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
