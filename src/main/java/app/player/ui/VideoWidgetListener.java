package app.player.ui;

/**
 * The views that a play manager drives (CastPlayPresenter.view): the full-screen player's
 * controls. Callers cast it to the controller they made.
 */
public interface VideoWidgetListener {
}
