package app.documents.model;

import java.util.ArrayList;

import app.adapter3.GroupedAdapter;
import model.FileEntry;

/**
 * One group of a document list: the files of one day, shown under one header.
 * <p>The callers name the group's one list entries, files or items; all three are that same list.
 */
public final class DocumentListItem implements GroupedAdapter.ItemGroup {
    public final ArrayList<FileEntry> entries;
    public final ArrayList<FileEntry> files;
    public final ArrayList<FileEntry> items;

    public DocumentListItem(ArrayList<FileEntry> entries) {
        this.entries = entries;
        this.files = entries;
        this.items = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
