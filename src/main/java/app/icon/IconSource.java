/*
 * Contract for anything that supplies a display name and an Android Icon; each implementation
 * decides both.
 */
package app.icon;

import android.graphics.drawable.Icon;

public interface IconSource {

    String getName();

    Icon getIcon();
}
