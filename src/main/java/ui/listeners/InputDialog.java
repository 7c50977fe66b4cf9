/*
 * Empty dialog fragment that adds nothing to BaseDialogFragment.
 */
package ui.listeners;

import app.base.BaseDialogFragment;

public final class InputDialog extends BaseDialogFragment {
}
