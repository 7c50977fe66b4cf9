package dialog;

/** Where content lines up in its box, as a theme attribute gives it (0 start, 1 center, 2 end). */
public enum AlignmentType {
    START,
    CENTER,
    END
}
