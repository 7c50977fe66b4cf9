package history;

import app.database3.BookmarkDatabase;

/** An entry removed from one of the file manager's lists: its table, name and path. */
public final class RemovedItem {
    public final BookmarkDatabase.Table table;
    public final String name;
    public final String path;

    public RemovedItem(BookmarkDatabase.Table table, String name, String path) {
        this.table = table;
        this.name = name;
        this.path = path;
    }
}
