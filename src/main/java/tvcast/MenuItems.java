package tvcast;

/**
 * The items that PlaybackListener.showMenu hands to the presenter. Nothing in the tree reads a
 * member of it yet.
 */
public final class MenuItems {
}
