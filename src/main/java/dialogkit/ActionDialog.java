package dialogkit;

/**
 * A dialog that reports its action to a listener (app.ads.MultiCallback hands the chosen list item
 * on to its screen).
 */
public interface ActionDialog {

    interface ActionListener {
        void onAction(ActionDialog dialog);
    }
}
