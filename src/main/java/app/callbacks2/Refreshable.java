/*
 * Callback contract with one method, refresh, which takes no arguments and returns nothing.
 */
package app.callbacks2;

public interface Refreshable {
  void refresh();
}
