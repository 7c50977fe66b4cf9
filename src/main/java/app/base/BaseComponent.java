/*
 * Empty final subclass of the charting library's ComponentBase that adds no members.
 */
package app.base;

import com.github.mikephil.charting.components.ComponentBase;

public final class BaseComponent extends ComponentBase {
}
