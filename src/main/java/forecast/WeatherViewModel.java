/*
 * Empty ViewModel subclass that adds no state or behaviour of its own.
 */
package forecast;

import androidx.lifecycle.ViewModel;

public final class WeatherViewModel extends ViewModel {
}
