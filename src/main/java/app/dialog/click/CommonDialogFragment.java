/*
 * Adds no members; it is ThemedDialogBuilder under another name.
 */
package app.dialog.click;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public class CommonDialogFragment extends ThemedDialogBuilder {
}
