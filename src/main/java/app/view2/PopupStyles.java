/*
 * Holds the one shared PopupStyler. It has no fields, so a single instance can style every popup.
 */
package app.view2;

public final class PopupStyles {
    public static final PopupStyler POPUP_STYLER = new PopupStyler();
}
