/*
 * Empty interface that adds no methods to the types that implement it.
 */
package app.player.ui;

public interface CastCallback {
}
