/*
 * Declares one method, refresh, with no arguments and no result.
 */
package ui.listeners;

public interface Refreshable {
    void refresh();
}
