package app.file2;

public final class FlagHolder {

    public static boolean isEnabled() {
        return true;
    }

    public static void setLevel(int val)
    {

    }

}
