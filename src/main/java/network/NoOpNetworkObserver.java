package network;

/**
 * Base of an entry of the search engine list (app.core.AdHelper.ListItemStyle): each entry gives
 * the title shown for it.
 */
public abstract class NoOpNetworkObserver {

    public abstract String getTitle();
}
