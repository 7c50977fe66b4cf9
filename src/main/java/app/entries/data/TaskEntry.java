package app.entries.data;

/**
 * One stored task entry: a token and its text. The one caller (PurchaseTask) leaves the three
 * other values unset.
 */
public final class TaskEntry {
    public final String token;
    public final String text;
    public final Object value3;
    public final Object value4;
    public final Object value5;

    public TaskEntry(String token, String text, Object value3, Object value4, Object value5) {
        this.token = token;
        this.text = text;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }
}
