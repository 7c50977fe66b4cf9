package model;

/** An APK file found on storage: the app's label and the file's path. */
public final class ApkResult {
    public String label;
    public String path;
}
