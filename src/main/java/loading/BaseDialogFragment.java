/*
 * Empty DialogFragment subclass that is the common base for this package's dialogs.
 */
package loading;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
