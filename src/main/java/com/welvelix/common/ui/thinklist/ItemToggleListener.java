package com.welvelix.common.ui.thinklist;

/**
 * The toggle row's button listener: forwards the button's state changes to the row listener,
 * keyed by the row's id, not its position.
 */
public final class ItemToggleListener implements ThinkListItemViewToggle.ToggleStatusListener {
    public final ThinkListItemViewToggle itemView;

    public ItemToggleListener(ThinkListItemViewToggle itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onStatusChanged(ThinkToggleButton toggleButton, boolean status) {
        ThinkListItemViewToggle.ToggleButtonClickListener listener = itemView.toggleListener;
        if (listener != null) {
            itemView.getPosition();
            listener.onToggleChanged(itemView.getId(), status);
        }
    }
}
