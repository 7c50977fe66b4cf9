package toggle;

/**
 * Holds the state of an on/off switch. app.permissionguide.anim.AnimatorTypeListener (type 1)
 * turns the switch off when its animation ends.
 */
public final class ToggleController {
    public SwitchState switchState;

    /** The switch whose state is set. */
    public interface SwitchState {
        void setOn(boolean on);
    }
}
