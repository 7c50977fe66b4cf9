package bookmarkmodel;

import app.database3.BookmarkDatabase;

/**
 * One row for the file manager's lists (app.database3.BookmarkDatabase): the table it goes to, its
 * name and path, and for an SFTP connection its host key and the name and text of its private key.
 * The holders that write it (app.dispatch4.SwitchRunnable2, app.cache.BackgroundTask) store the
 * name only for the bookmark, SMB and SFTP tables, and the keys only for SFTP.
 */
public final class BookmarkEntry {
    public final BookmarkDatabase.Table table;
    public final String name;
    public final String path;
    public final String pubKey;
    public final String sshKeyName;
    public final String sshKey;

    public BookmarkEntry(BookmarkDatabase.Table table, String name, String path, String pubKey, String sshKeyName, String sshKey) {
        this.table = table;
        this.name = name;
        this.path = path;
        this.pubKey = pubKey;
        this.sshKeyName = sshKeyName;
        this.sshKey = sshKey;
    }
}
