package cache;

/**
 * The recent-app launches list's item cache. The list creates one and reads nothing from it, so
 * it holds nothing.
 */
public final class ItemCache {
}
