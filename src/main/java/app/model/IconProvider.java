/*
 * Declares a display name and an Android Icon for one item.
 */
package app.model;

public interface IconProvider {

    String getName();

    android.graphics.drawable.Icon getIcon();
}
