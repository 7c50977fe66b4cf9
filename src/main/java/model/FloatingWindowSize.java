package model;

/**
 * The three sizes of the floating video window (FloatingWindowView); the enlarge button cycles
 * Medium, Large, Small.
 */
public enum FloatingWindowSize {
    Small,
    Medium,
    Large
}
