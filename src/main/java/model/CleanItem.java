package model;

/**
 * One record of the junk path database: the kind of junk it names (1 app data, 2 residual files,
 * 3 path junk, 4 a directory to search for apks), the path below external storage (">_<" in it
 * stands for any name), and the app it belongs to.
 */
public final class CleanItem {
    public int type;
    public String path;
    public String appName;
    public String packageName;
}
