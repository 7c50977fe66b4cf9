package app.listener;

/**
 * A page that lays its list out in the given layout mode; hosts hand the chosen mode on to it.
 */
public interface LayoutModeListener {

    void setLayoutMode(int layoutMode);
}
