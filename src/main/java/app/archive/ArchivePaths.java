package app.archive;

/**
 * Path rules for listing archive entries: entries name their folders with {@link #SEPARATOR},
 * and an entry name is usable only when it stays inside the archive's own tree.
 */
public final class ArchivePaths {

    public static final String SEPARATOR = "/";

    /**
     * False for an empty name, an absolute name and a name with a ".." part (either slash counts
     * as a separator), so such an entry can't point outside the folder it is listed or unpacked in.
     */
    public static boolean isEntryPathValid(String entryName) {
        if (entryName == null || entryName.isEmpty()) {
            return false;
        }
        String name = entryName.replace('\\', '/');
        if (name.startsWith(SEPARATOR)) {
            return false;
        }
        for (String part : name.split(SEPARATOR)) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }
}
