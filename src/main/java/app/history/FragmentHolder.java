package app.history;

/**
 * Holds a reference to a scan fragment and adds no behavior.
 */
public final class FragmentHolder {
    public final ScanFragment fragment;

    public FragmentHolder(ScanFragment fragment) {
        this.fragment = fragment;
    }
}
