package values;

/**
 * A text entry value: wraps the string it is given.
 */
public final class TextValue {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
