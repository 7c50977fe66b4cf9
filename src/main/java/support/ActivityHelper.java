package support;

/**
 * The per-activity helper that BaseActivity creates with each activity. Nothing in the tree calls
 * a member of it.
 */
public final class ActivityHelper {
}
