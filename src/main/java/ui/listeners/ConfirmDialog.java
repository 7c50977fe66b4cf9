package ui.listeners;

import ui.base.BaseDialogFragment;

/**
 * Adds nothing to BaseDialogFragment; all behaviour comes from the base.
 */
public final class ConfirmDialog extends BaseDialogFragment {
}
