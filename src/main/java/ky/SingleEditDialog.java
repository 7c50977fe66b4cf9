/*
 * Base class for a bottom-aligned dialog with one text field: subclasses supply the title, hint,
 * button texts and result key, and this class inflates the layout, binds the views and wires the
 * listeners. On start it widens the window, pins it to the bottom and installs a show listener
 * that later focuses the field and raises the keyboard. Through DialogConfirmClickListener the
 * positive button publishes the text under the result key to the parent fragment manager, and the
 * negative button only dismisses.
 */
package ky;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sollevik.common.ui.view.DialogEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public abstract class SingleEditDialog extends ThemedDialogBuilder {
    /**
     * Set in onViewCreated and null before that, which the show listener and the focus task both
     * check.
     */
    public DialogEditText editText;
    public AppCompatTextView titleView;
    public AppCompatButton negativeButton;
    public AppCompatButton positiveButton;

    public SingleEditDialog() {
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the inflater does not add the view to the container and the
        // dialog fragment attaches it.
        return inflater.inflate(R.layout.dialog_sheet_single_edit, container, false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog spans the screen width at
            // the bottom.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            // The keyboard resizes the window instead of
            // covering the field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Each start installs a fresh SingleEditShowListener, replacing any earlier one.
            dialog.setOnShowListener(new SingleEditShowListener(this));
            super.onStart();
        }

    }

    public abstract String getTitleText();

    public abstract String getHintText();

    public abstract String getNegativeText();

    public abstract String getPositiveText();

    public abstract String getResultKey();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatTextView titleTextView = (AppCompatTextView)view.findViewById(R.id.tv_dialog_title);
        this.titleView = titleTextView;
        DialogEditText editText = (DialogEditText)view.findViewById(R.id.name_edit);
        this.editText = editText;
        AppCompatButton negativeButton = (AppCompatButton)view.findViewById(R.id.btn_negative);
        this.negativeButton = negativeButton;
        AppCompatButton positiveButton = (AppCompatButton)view.findViewById(R.id.btn_positive);
        this.positiveButton = positiveButton;
        // onConfirm keeps the positive button enabled only while the field has text, and onCancel
        // hides the keyboard for this field's window.
        this.editText.listener = new DialogEditText.ActionListener() {
            @Override
            public void onConfirm() {
                if (SingleEditDialog.this.editText != null) {
                    // Example: an empty field makes isEmpty true, so the button is disabled;
                    // typing "a" makes it false and enables the button.
                    SingleEditDialog.this.positiveButton.setEnabled(!TextUtils.isEmpty(SingleEditDialog.this.editText.getText()));
                }

            }

            @Override
            public void onCancel() {
                InputMethodManager inputMethodManager = (InputMethodManager)SingleEditDialog.this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(SingleEditDialog.this.editText.getWindowToken(), 0);
            }
        };
        // The subclass getters are called here once per view creation, so the values they return
        // must already be available at that point.
        this.titleView.setText(this.getTitleText());
        this.editText.setHint(this.getHintText());
        this.negativeButton.setText(this.getNegativeText());
        this.positiveButton.setText(this.getPositiveText());
        // Both button listeners get this dialog with action 0, the code those listeners reserve
        // for SingleEditDialog.
        this.negativeButton.setOnClickListener(new DialogClickListener(SingleEditDialog.this, 0));
        this.positiveButton.setOnClickListener(new DialogConfirmClickListener(SingleEditDialog.this, 0));
    }
}
