package app.res;

/**
 * A table of strings that app.callback.CallbackAdapter.afterTextChanged reads and does not use;
 * nothing in the tree gives its entries.
 */
public final class StringTables {
    public static final String[] ENTRIES = {};

    private StringTables() {
    }
}
