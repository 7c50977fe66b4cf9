/*
 * Receives each change of a text query as a string.
 */
package dragselect;

public interface QueryListener {
    void onTextChanged(String query);
}
