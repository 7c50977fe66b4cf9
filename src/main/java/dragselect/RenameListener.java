/*
 * Reports a close, or an error carrying a progress value and a message.
 */
package dragselect;

public interface RenameListener {
    void onClose();
    void onError(int progress, String msg);
}
