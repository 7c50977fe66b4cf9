package app.layout;

/** A node of a laid-out tree; the holders only check that one is given. */
public interface LayoutNode2 {
}
