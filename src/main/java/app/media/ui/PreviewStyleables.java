package app.media.ui;

/**
 * Array order fixes the index at which each attribute is read.
 */
public final class PreviewStyleables {
    // Attribute ids read from the preview view's styleable
    public static final int[] styleableAttrs = {2130969437, 2130970068};
}
