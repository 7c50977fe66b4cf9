/*
 * Callback interface with one method that receives an int value.
 */
package listener;

public interface ValueListener {
    void onValueChanged(int i);
}
