/*
 * Holds one fragment reference in a final field set at construction.
 */
package app.history;

import app.qrscan.CaptureFragment;

public final class FragmentHolder {
    public final CaptureFragment fragment;

    public FragmentHolder(CaptureFragment fragment) {
        this.fragment = fragment;
    }
}
