/*
 * Holds one shared TextViewStyler so that callers can reuse a single instance.
 */
package app.ui.drawable;

public final class TextViewStyles {
    public static final TextViewStyler STYLE = new TextViewStyler();
}
