/*
 * Declares the calls for clicking, toggling and querying item selection by position.
 */
package app.callback3;

public interface SelectionListener {
    void onItemClick(int position);
    void toggleItem(int position);
    boolean isItemSelected(int position);
    void setSelectionMode(boolean enabled);
}
