package io.bidmachine.media3.ui;

import android.os.Bundle;
import android.view.View;

import app.vault.ui.RenameFileDialog;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

/**
 * Holder of the program's own code, built as {@code new g_2(target, n)}: it switches on n.
 * Case 1: the rename dialog's positive button posts "result_positive" with the typed name to its
 * parent under "request_key", where RenameDialogClickListener posts "result_negative".
 * Case 2: the URL editor's back button closes the editor.
 */
public final class g_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                RenameFileDialog dialog = (RenameFileDialog) target;
                Bundle bundle = new Bundle();
                bundle.putString("request_code", "result_positive");
                bundle.putString("args_file_name", dialog.nameInput.getText().toString());
                dialog.getParentFragmentManager().setFragmentResult("request_key", bundle);
                return;
            }
            default:
                ((WebBrowserEditUrlActivity) target).finish();
                return;
        }
    }
}
