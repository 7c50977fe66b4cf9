package app.actions;

/** Asked to load the weather again (app.callback.ActivityCallback answers it for WeatherMainActivity). */
public interface RefreshAction {
    void refreshWeather();
}
