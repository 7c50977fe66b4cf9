/*
 * Callback interface with one method that receives an int position.
 */
package listener;

public interface IndexListener {
    void onPositionChanged(int i);
}
