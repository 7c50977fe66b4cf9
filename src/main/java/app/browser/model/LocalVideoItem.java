package app.browser.model;

/**
 * One video of the local video list: its display name, its path and its duration as the list
 * shows it.
 */
public final class LocalVideoItem {
    public String name;
    public String path;
    public String duration;
}
