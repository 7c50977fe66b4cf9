package packagetracking;

/**
 * A class of the program that MainApplication registers with Logger2 (attachBaseContext); no other
 * file of the tree names it or calls a member of it.
 */
public final class PackageTracker {
}
