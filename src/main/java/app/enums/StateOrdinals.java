package app.enums;

/**
 * Download states are stored as ints 1..13 (DispatchHelper.stateName names them); the ordinal of
 * a state is its value less one, which is what a switch over the states compares against.
 */
public final class StateOrdinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
