/*
 * Base class for a bottom-aligned dialog with two labelled text fields: subclasses supply the
 * title, labels, hints, button texts and result key, and bindViews fills and wires the views as
 * soon as the layout is inflated. Both fields share a listener that keeps the positive button
 * enabled only while both hold text. The negative button dismisses through DismissOrClickListener,
 * and the positive one goes to MultiActionClickListener with code 1. On start the window becomes
 * full width at the bottom, resizes for the keyboard, and gets a show listener that focuses the
 * first field.
 */
package ky;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sollevik.common.ui.view.DialogEditText;

import app.dialog2.MultiActionClickListener;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public abstract class TwoLineEditDialog extends DialogHostFragment {
    public AppCompatTextView titleView;
    public AppCompatTextView firstLabelView;
    public DialogEditText firstEditText;
    public AppCompatTextView secondLabelView;
    public DialogEditText secondEditText;
    public AppCompatButton positiveButton;
    public AppCompatButton negativeButton;

    public TwoLineEditDialog() {
    }

    /**
     * Enables the positive button only when both fields are non-empty; for example, first "a" and
     * second "" gives true && false, so the button is disabled. It does nothing while either field
     * is still unbound.
     */
    public static void updateConfirmEnabled(TwoLineEditDialog dialog) {
        if (dialog.firstEditText != null && dialog.secondEditText != null) {
            boolean enabled = !TextUtils.isEmpty(dialog.firstEditText.getText()) && !TextUtils.isEmpty(dialog.secondEditText.getText());
            dialog.positiveButton.setEnabled(enabled);
        }

    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sheet_two_line_edit, container);
        // The views are bound inside onCreateView, so they are ready before onViewCreated and
        // before the show listener's focus task runs.
        this.bindViews(view);
        return view;
    }

    /**
     * Must run after inflation; no findViewById result is null-checked, so the layout must contain
     * all seven ids or a NullPointerException follows.
     */
    public void bindViews(View view) {
        AppCompatTextView titleTextView = (AppCompatTextView)view.findViewById(R.id.title_tv);
        this.titleView = titleTextView;
        AppCompatTextView firstLabelTextView = (AppCompatTextView)view.findViewById(R.id.first_tv);
        this.firstLabelView = firstLabelTextView;
        DialogEditText firstEditText = (DialogEditText)view.findViewById(R.id.first_edit);
        this.firstEditText = firstEditText;
        AppCompatTextView secondLabelTextView = (AppCompatTextView)view.findViewById(R.id.second_tv);
        this.secondLabelView = secondLabelTextView;
        DialogEditText secondEditText = (DialogEditText)view.findViewById(R.id.second_edit);
        this.secondEditText = secondEditText;
        AppCompatButton negativeButton = (AppCompatButton)view.findViewById(R.id.btn_negative);
        this.negativeButton = negativeButton;
        AppCompatButton positiveButton = (AppCompatButton)view.findViewById(R.id.btn_positive);
        this.positiveButton = positiveButton;
        this.titleView.setText(this.getTitleText());
        this.firstLabelView.setText(this.getFirstLabel());
        this.secondLabelView.setText(this.getSecondLabel());
        this.firstEditText.setHint(this.getFirstHintText());
        this.secondEditText.setHint(this.getSecondHintText());
        this.negativeButton.setText(this.getNegativeText());
        this.positiveButton.setText(this.getPositiveText());
        this.firstEditText.listener = new FirstEditTextListener(this);
        this.secondEditText.listener = new FirstEditTextListener(this);
        this.negativeButton.setOnClickListener(new DismissOrClickListener(this, 0));
        this.positiveButton.setOnClickListener(new MultiActionClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            // The keyboard does not cover the fields.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The show listener posts DialogActionRunnable with code 0, which focuses the first
            // field and raises the keyboard.
            dialog.setOnShowListener(new TwoLineEditShowListener(this));
        }
        // super.onStart runs here even when there is no dialog or window.
        super.onStart();

    }

    public abstract String getResultKey();

    public abstract String getTitleText();

    public abstract String getFirstLabel();

    public abstract String getSecondLabel();

    public abstract String getFirstHintText();

    public abstract String getSecondHintText();

    public abstract String getNegativeText();

    public abstract String getPositiveText();

}
