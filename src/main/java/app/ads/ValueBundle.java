package app.ads;

// Mutable holder for up to five values.
public final class ValueBundle {
    /**
     * Every field starts as null; nothing here ties a type or meaning to a slot.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
