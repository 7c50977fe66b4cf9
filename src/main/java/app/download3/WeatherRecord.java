/*
 * Plain mutable record whose text form is its label.
 */
package app.download3;

import androidx.annotation.NonNull;

import app.download.model.ItemType;

public final class WeatherRecord {

    public String label;
    public int position;
    public int code;
    public ItemType data;
    public String summary;
    public int count;

    public final String valueOrZero() {
        String temperatureUnit = this.label;
        // A null label yields "0", so toString never returns null, as @NonNull promises.
        return temperatureUnit != null ? temperatureUnit : String.valueOf(0L);
    }

    @NonNull
    @Override
    public String toString() {
        return valueOrZero();
    }
}
