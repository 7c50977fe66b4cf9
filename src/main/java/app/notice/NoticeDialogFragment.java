package app.notice;

import androidx.fragment.app.DialogFragment;

/**
 * A gap, not the program's code: the notice dialog whose button app.titlebar.PromptOrIntentClickListener
 * handles (any kind but 0). It exists nowhere in the tree and nothing shows it, so nothing of it can
 * be read beyond being a dialog fragment.
 */
public class NoticeDialogFragment extends DialogFragment {
}
