/*
 * Exposes a single label string through getLabel.
 */
package app.view2;

public interface LabelProvider {
    String getLabel();
}
