package app.gson;

/**
 * Two fixed pairs of integer ids. They are public arrays, so callers can change their contents.
 */
public final class AttrIds {

    public static final int[] attrsFirst = {
            2130968687, 2130968688
    };

    public static final int[] attrsSecond = {
            2130969245, 2130969775
    };
}
