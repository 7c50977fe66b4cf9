package app.ui.list2;

public interface FileSelectionListener {

    /**
     * Item click listener, used to handle click events on an item.
     */
    void onItemClick(int dataPosition);

    /**
     * Item long-click listener.
     *
     * @param dataPosition the position in data-set.
     */
    boolean onItemLongClick(int dataPosition);

    /**
     * More button click listener.
     *
     * @param dataPosition the position in data-set.
     */
    void onMoreClick(int dataPosition);


    /**
     * Called with true when selection mode begins and false when it ends.
     */
    void onSelectionModeChanged(boolean inSelectionMode);
}
