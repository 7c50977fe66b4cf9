/*
 * Adds to RefreshHeader a flag, asked separately for dragging down and up, saying whether header
 * translation is enabled.
 */
package refresh;

public interface ExtendedRefreshHeader extends RefreshHeader {
    boolean isEnableHeaderTranslation(boolean dragDown);
}
