package theme;

/**
 * Light or dark look of a dialog (DispatchHelper.resolveThemeMode picks one from the theme
 * setting).
 */
public enum ThemeMode {
    LIGHT,
    DARK
}
