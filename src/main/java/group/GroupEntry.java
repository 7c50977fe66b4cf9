package group;

/**
 * One entry of a grouped list row (app.listitem.GroupItem keeps a list of them); no caller in the
 * tree reads an entry's fields, so it has none yet.
 */
public final class GroupEntry {
}
