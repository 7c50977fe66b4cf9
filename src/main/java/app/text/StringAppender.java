/*
 * Appends a float and a unit character and returns the whole builder text; a builder holding "Temp
 * " with 21.5f and 'C' gives "Temp 21.5C".
 */
package app.text;

public final class StringAppender {
	public static String appendToString(StringBuilder stringBuilder, float value, char unit) {
		stringBuilder.append(value);
		stringBuilder.append(unit);
		return stringBuilder.toString();
	}
}
