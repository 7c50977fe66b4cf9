package app.resources;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {
	public static final int[] emptyAttrsA = new int[0];
	public static final int[] windowAttrs = {16842931};
	public static final int[] singleFrameworkAttrs = {16843071};
	public static final int[] colorAttrs = {
			2130968709, 2130968719, 2130968984,
			2130969484, 2130970461, 2130970661
	};
	public static final int[] emptyAttrsE = new int[0];
	public static final int[] iconAttrs = {16843033, 2130970356, 2130970642, 2130970643};
	public static final int[] textAttrs = {16843074, 2130970634, 2130970635, 2130970636};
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
			2130968916,
			2130968917,
			2130968918
	};

	public static final int[] tabAttrs = {16843015, 2130968812, 2130968823, 2130968824};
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
	public static final int[] strokeAttrs = new int[]{16843126, 16843465, 2130970073};
	public static final int[] sizeAttrs = {2130970076, 2130970083};
	public static final int[] emptyAttrsU = new int[0];
	public static final int[] cornerAttrs = new int[]{
			16842930,
			16843126,
			16843131,
			16843362,
			2130970120
	};
	public static final int[] emptyAttrsW = new int[0];
	public static final int[] emptyAttrsX = new int[0];
	public static final int[] emptyAttrsY = new int[0];
	public static final int[] gravityAttrs = {
			16842752,
			16842970, 2130970078,
			2130970081,
			2130970613
	};
	public static final int[] badgeAttrs = {16842964, 2130968721, 2130968722};
	public static final int[] elevationAttrs = new int[]{16842960, 16842994, 16842995};
}
