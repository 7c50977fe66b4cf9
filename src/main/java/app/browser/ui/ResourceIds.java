/*
 * Static int arrays of attribute resource ids. Entries are either references to the generated R
 * class or literal ints, and each array's order sets the index of each attribute within it.
 */
package app.browser.ui;

import one.browser.video.downloader.web.navigation.R;

public final class ResourceIds {
    /** ThCheckBox's attributes: 0 checked colour, 1 unchecked colour. */
    public static final int[] checkBoxAttrs = R.styleable.ThCheckBox;

    /**
     * Literal ints, unlike the R references in checkBoxAttrs, attrIdsF and attrIdsG, do not follow
     * changes when resources are regenerated.
     */
    public static final int[] attrIdsA = {2130968681, 2130968682, 2130970187};
    public static final int[] attrIdsB = {2130968683, 2130968684};
    public static final int[] attrIdsC = {2130968689, 2130968690};
    public static final int[] attrIdsD = {2130969177, 2130969178, 2130969179, 2130969180, 2130969181};
    public static final int[] attrIdsE = {2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    /**
     * A single-entry array holding the hpbForegroundColor attribute.
     */
    public static final int[] attrIdsF = {R.attr.hpbForegroundColor};
    /**
     * Starts with the platform android:enabled attribute, followed by the app's backgroundTint and
     * backgroundTintMode, then literal ids. Inserting an entry shifts the index of every entry
     * after it.
     */
    public static final int[] attrIdsG = {
            android.R.attr.enabled,
            R.attr.backgroundTint, R.attr.backgroundTintMode, 2130968785, 2130969280, 2130969300, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969371, 2130969385, 2130969386,
            2130969387, 2130969388, 2130969491, 2130969510, 2130969844, 2130970136, 2130970199, 2130970257, 2130970268,
            2130970290, 2130970723
    };
    public static final int[] attrIdsH = {2130969511, 2130969512, 2130969513, 2130969514};
    public static final int[] attrIdsI = {2130970040};
    public static final int[] attrIdsJ = {2130970041};
    /**
     * attrIdsK and attrIdsL have identical contents but are separate array objects.
     */
    public static final int[] attrIdsK = {2130968915, 2130970717};
    public static final int[] attrIdsL = {2130968915, 2130970717};
    public static final int[] attrIdsM = {2130969004, 2130969005, 2130969016, 2130969017};
    public static final int[] attrIdsN = {2130969297, 2130969714, 2130969715, 2130969717, 2130969718, 2130969719,
            2130969720, 2130969779, 2130969780, 2130969781, 2130970428};
    public static final int[] attrIdsO = {2130970513, 2130970514, 2130970515, 2130970516, 2130970517, 2130970518,
            2130970519, 2130970520, 2130970521, 2130970522, 2130970523, 2130970524};
}
