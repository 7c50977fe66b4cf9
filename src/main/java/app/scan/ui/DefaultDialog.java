/*
 * A concrete ThemedDialogBuilder with no behaviour of its own.
 */
package app.scan.ui;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public class DefaultDialog
extends ThemedDialogBuilder {
}
