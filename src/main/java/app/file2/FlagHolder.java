package app.file2;

public final class FlagHolder {

    public static boolean isEnabled() {
        return true;
    }

    public static void setLevel(int val)
    {

    }

    /** isEnabled under the name that the stream readers call. */
    public static boolean getFlag() {
        return isEnabled();
    }

    /** setLevel under the name that the stream readers call. */
    public static void setFlag(int val) {
        setLevel(val);
    }
}
