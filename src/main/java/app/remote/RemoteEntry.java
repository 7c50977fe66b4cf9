package app.remote;

import app.database3.BookmarkDatabase;

/**
 * One row for a list of the file manager's lists database: the table (history, hidden, list,
 * grid, bookmarks, SMB or SFTP server), a name (bookmarks and servers only) and a path.
 */
public final class RemoteEntry {
    public final BookmarkDatabase.Table type;
    public final String name;
    public final String path;

    public RemoteEntry(BookmarkDatabase.Table type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }
}
