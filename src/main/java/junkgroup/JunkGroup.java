package junkgroup;

import expandable.ExpandableGroupBase;

import junkitem.JunkFile;

import java.util.List;

/**
 * One category of the scan result list: its key (0 app cache, 1 ad, 2 apk, 4 residual file, 5
 * more), its title and entries, the entries' total size, and whether the category needs a
 * permission before it can be cleaned.
 */
public class JunkGroup extends ExpandableGroupBase<JunkFile> {
    public final int category;
    public final boolean permissionRequired;
    public long size;

    public JunkGroup(String title, List<JunkFile> items, int category, boolean permissionRequired) {
        super(title, items);
        this.category = category;
        this.permissionRequired = permissionRequired;
        this.selected = new boolean[this.items.size()];
        long total = 0;
        for (JunkFile item : this.items) {
            total += item.size.get();
        }
        this.size = total;
    }

    @Override
    public void setSelected(int index, boolean isSelected) {
        this.selected[index] = isSelected;
    }
}
