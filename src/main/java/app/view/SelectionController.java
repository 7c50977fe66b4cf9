package app.view;

/**
 * The downloading list's presenter as the list's action buttons use it (ControlsHandler's
 * selection and task actions).
 */
public interface SelectionController extends ControlsHandler {
}
