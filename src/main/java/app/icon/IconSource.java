package app.icon;

/**
 * Supplies a display name and an icon for one entry.
 */
public interface IconSource {

    String getName();

    Icon getIcon();
}
