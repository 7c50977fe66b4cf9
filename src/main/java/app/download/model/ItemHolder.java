package app.download.model;

/** The position of the list item that an action was started from. */
public final class ItemHolder {
    public int position;
}
