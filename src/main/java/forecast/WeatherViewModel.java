package forecast;

import androidx.lifecycle.I_2;

/**
 * Adds no state or behaviour beyond its superclass.
 */
public final class WeatherViewModel extends I_2 {
}
