package gating;

/** A gate that tells, per app id, whether something may go ahead. */
public final class Gate {

    private Gate() {
    }

    /** Asked for one app id, with the flag the asker holds. */
    public interface Check {
        boolean isAllowed(String appId, boolean flag);
    }
}
