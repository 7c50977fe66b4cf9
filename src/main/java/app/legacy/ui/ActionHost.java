package app.legacy.ui;

/**
 * Holds the file-manager presenter's actions; each action's callback runs when its item is clicked.
 */
public interface ActionHost {

    interface Callback {
        void onClick();
    }
}
