package app.vault.transfer;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolin.activities.LegacyMainActivity;

import app.fileexplorer.StorageUtils;
import validation.InputValidation;

/**
 * The file explorer activity's helper for file operations that need access to a folder first: the
 * operation is kept on the activity (its source path and pending action) and access to the path is
 * then asked for.
 */
public final class ActivityHost {
    public final LegacyMainActivity holder;

    public ActivityHost(LegacyMainActivity holder) {
        this.holder = holder;
    }

    /** Asks for access to path, through the storage volume or, failing that, the guide dialog. */
    public void openPath(String path) {
        StorageUtils.requestSdCardAccess(holder, path);
    }

    /**
     * Asks for a name: a dialog titled titleRes whose input starts as text. OK hands the name to
     * action once validator lets it pass; a result of -1 keeps the dialog open with its message on the
     * input, -2 shows its message in a toast and goes on.
     */
    public void confirm(int titleRes, String text, final InputAction action, final InputValidation.Validator validator) {
        final EditText input = new EditText(holder);
        input.setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(holder).setTitle(titleRes).setView(input)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String name = input.getText().toString();
            InputValidation.Result result = validator.validate(name);
            if (result.code == -1) {
                input.setError(holder.getString(result.messageResId));
                return;
            }
            if (result.code == -2) {
                Toast.makeText(holder, result.messageResId, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            action.onInput(name);
        });
    }

    /** What confirm does with the name typed. */
    public interface InputAction {
        void onInput(String name);
    }

    /** Told that a save of this host is ready to ask for its file name. */
    public static final class SaveListener {
        public final ActivityHost host;

        public SaveListener(ActivityHost host) {
            this.host = host;
        }
    }

    /** Told that a file operation of this host needs access to a folder. */
    public static final class Listener {
        public final ActivityHost host;

        public Listener(ActivityHost host) {
            this.host = host;
        }
    }

    /** Told that a file of this host is ready for its operation. */
    public static final class Callback {
        public final ActivityHost outer;

        public Callback(ActivityHost outer) {
            this.outer = outer;
        }
    }
}
