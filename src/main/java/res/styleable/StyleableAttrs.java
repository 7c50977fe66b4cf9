package res.styleable;

/**
 * declare-styleable 属性 id
 */
public final class StyleableAttrs {

    /**
     * Entries are matched by position, so reordering them changes which attribute each index
     * reads.
     */
    public static final int[] attrs = new int[]{
            16843071,
            16843072,
            2130969348,
            2130969349,
            2130969894
    };
}
