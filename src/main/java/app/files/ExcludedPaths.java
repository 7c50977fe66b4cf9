package app.files;

/**
 * Paths left out of a file walk. Matcher tells whether a path is excluded: the exact path, or one
 * under an excluded folder (app.callback.ScanResultActionCallback implements it).
 */
public final class ExcludedPaths {

    public interface Matcher {
        boolean isPathExcluded(String path, boolean partialMatch);
    }
}
