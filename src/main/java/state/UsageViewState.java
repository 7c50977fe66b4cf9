package state;

/**
 * The app usage screen's view state (AppUsageFragment2.viewState). The screen keeps one for its
 * lifetime; nothing in the program reads a member of it.
 */
public final class UsageViewState {
}
