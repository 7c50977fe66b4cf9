/*
 * Holds static arrays of attribute ids, one array per styled element, some entries given as
 * literal numbers and some as R.attr references. Several arrays are empty, and some ids recur
 * across arrays. Entries are positional, so reordering an array changes which index each attribute
 * has for any code that reads them by index.
 */
package app.resources;

import one.browser.video.downloader.web.navigation.R;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {
	/**
	 * A zero-length array; the other emptyAttrs fields are likewise zero-length.
	 */
	public static final int[] emptyAttrsA = new int[0];
	public static final int[] windowAttrs = {16842931};
	public static final int[] singleFrameworkAttrs = {16843071};
	/**
	 * Six literal ids and no R.attr references, unlike the mixed arrays below.
	 */
	public static final int[] colorAttrs = {
			2130968709, 2130968719, 2130968984,
			2130969484, 2130970461, 2130970661
	};
	public static final int[] emptyAttrsE = new int[0];
	/**
	 * One literal id first, then three R.attr entries; the same shape recurs in textAttrs,
	 * sliderAttrs and tabAttrs.
	 */
	public static final int[] iconAttrs = {16843033, R.attr.srcCompat, R.attr.tint, R.attr.tintMode};
	public static final int[] textAttrs = {16843074, R.attr.tickMark, R.attr.tickMarkTint, R.attr.tickMarkTintMode};
	public static final int[] themeAttrs = {
			16842804,
			16843117,
			16843118,
			16843119,
			16843120,
			16843666,
			16843667
	};

	public static final int[] emptyAttrsI = new int[0];
	public static final int[] emptyAttrsJ = new int[0];
	public static final int[] shapeAttrs = {2130968650};
	public static final int[] sliderAttrs = new int[]{
			16843016,
			R.attr.checkMarkCompat,
			R.attr.checkMarkTint,
			R.attr.checkMarkTintMode
	};

	public static final int[] tabAttrs = {16843015, R.attr.buttonCompat, R.attr.buttonTint, R.attr.buttonTintMode};
	public static final int[] emptyAttrsN = new int[0];
	public static final int[] marginAttrs = new int[]{16843436, 16843437};
	public static final int[] paddingAttrs = {
			16842766,
			16842960,
			16843156,
			16843230,
			16843231,
			16843232,
	};
	public static final int[] emptyAttrsQ = new int[0];
	public static final int[] emptyAttrsR = new int[0];
	public static final int[] strokeAttrs = new int[]{16843126, 16843465, R.attr.overlapAnchor};
	public static final int[] sizeAttrs = {2130970076, 2130970083};
	public static final int[] emptyAttrsU = new int[0];
	/**
	 * 16843126 also appears in strokeAttrs, so the same attribute is listed under both arrays.
	 */
	public static final int[] cornerAttrs = new int[]{
			16842930,
			16843126,
			16843131,
			16843362,
			R.attr.popupTheme
	};
	public static final int[] emptyAttrsW = new int[0];
	public static final int[] emptyAttrsX = new int[0];
	public static final int[] emptyAttrsY = new int[0];
	public static final int[] gravityAttrs = {
			16842752,
			16842970, R.attr.paddingEnd,
			R.attr.paddingStart,
			R.attr.theme
	};
	public static final int[] badgeAttrs = {16842964, R.attr.backgroundTint, R.attr.backgroundTintMode};
	/**
	 * 16842960 also appears in paddingAttrs.
	 */
	public static final int[] elevationAttrs = new int[]{16842960, 16842994, 16842995};
}
