// Stand-in for Jetpack Compose UI's focus node (its focus state, focused child and children) under
// the name that perf.MediaUtils gives it. Compose is not on the build's class path; no Compose view
// is ever made, so no node exists.
package focus;

import vector.ElementVector;

public class FocusElement {
    /** Compose's focus states, in the library's order. */
    public enum State {
        Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive
    }

    public State state = State.Inactive;
    public FocusElement child;
    public final ElementVector children = new ElementVector();
}
