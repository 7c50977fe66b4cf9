package app.theme.styles;

/**
 * Each array is listed in ascending numeric order, and itemAttrs and sliderAttrs hold consecutive
 * ids.
 */
public final class StyleAttrIds {
    public static final int[] itemAttrs = {
            2130968668, 2130968669, 2130968670,
            2130968671, 2130968672,
            2130968673, 2130968674, 2130968675,
            2130968676, 2130968677, 2130968678,
            2130968679
    };
    public static final int[] badgeAttrs = {2130969463};
    public static final int[] sliderAttrs = {
            2130970792, 2130970793, 2130970794,
            2130970795, 2130970796, 2130970797,
            2130970798, 2130970799,
            2130970800, 2130970801,
            2130970802, 2130970803
    };
}
