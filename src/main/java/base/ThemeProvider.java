package base;

/**
 * Implemented by an activity that hosts the network location dialogs; they read the accent colour
 * from it once when they build their views.
 */
public interface ThemeProvider {
    int getThemeColor();
}
