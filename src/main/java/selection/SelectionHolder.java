package selection;

/** Hands an adapter's selection on to the screen that owns the adapter (its target). */
public final class SelectionHolder {
    public final Object target;

    public SelectionHolder(Object target) {
        this.target = target;
    }
}
