/*
 * Base class for a bottom-aligned tips dialog with a title, optional content and two buttons,
 * whose texts all come from the arguments Bundle that createArguments builds. Subclasses implement
 * onPositiveClick and may override onNegativeClick and the positive button's background and text
 * color. The negative button is routed to ToolbarClickListener with code 1 and the positive one to
 * MultiActionClickListener with code 2, each with this dialog as target.
 */
package ky;

import app.async.BundleBuilder;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.ToolbarClickListener;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public abstract class TipsDialog extends DialogHostFragment {

    public TipsDialog() {
    }

    /**
     * These keys must match the ones onViewCreated reads: args_title, args_content,
     * args_negative_button_text and args_positive_button_text.
     */
    public static Bundle createArguments(String title, String content, String negativeText, String positiveText) {
        Bundle args = BundleBuilder.create("args_title", title, "args_content", content);
        args.putString("args_negative_button_text", negativeText);
        args.putString("args_positive_button_text", positiveText);
        return args;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the dialog fragment attaches the inflated view itself.
        return inflater.inflate(R.layout.dialog_sheet_tips, container, false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = this.getDialog();
        // The window is made full width at the bottom; with no dialog or window, none of this
        // runs, super.onStart included.
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            super.onStart();
        }

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        android.widget.TextView titleView = (android.widget.TextView)view.findViewById(R.id.tv_title);
        android.widget.TextView contentView = (android.widget.TextView)view.findViewById(R.id.tv_content);
        android.widget.Button positiveView = (android.widget.Button)view.findViewById(R.id.btn_positive);
        // A null background keeps the layout's own, and subclasses override getPositiveBackground
        // to replace it; it is called twice, once to test and once to set.
        if (this.getPositiveBackground() != null) {
            positiveView.setBackground(this.getPositiveBackground());
        }

        // 0 means keep the layout's text color, so fully transparent black (0x00000000) cannot be
        // chosen through this hook.
        if (this.getPositiveTextColor() != 0) {
            positiveView.setTextColor(this.getPositiveTextColor());
        }
        android.widget.Button negativeView = (android.widget.Button)view.findViewById(R.id.btn_negative);
        Bundle args = this.getArguments();
        // With no arguments, the views keep their layout texts and neither button gets a click
        // listener.
        if (args != null) {
            titleView.setText(args.getString("args_title"));
            String content = args.getString("args_content");
            // TextUtils.isEmpty covers both a missing key, which returns null, and an empty
            // string.
            if (TextUtils.isEmpty(content)) {
                // An empty content takes no space.
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(content);
            }

            negativeView.setText(args.getString("args_negative_button_text"));
            positiveView.setText(args.getString("args_positive_button_text"));
            negativeView.setOnClickListener(new ToolbarClickListener(this, 1));
            positiveView.setOnClickListener(new MultiActionClickListener(this, 2));
        }

    }

    public Drawable getPositiveBackground() {
        return null;
    }

    public int getPositiveTextColor() {
        return 0;
    }

    public abstract void onPositiveClick();

    /** Called after the negative button closed the dialog; nothing more by default. */
    public void onNegativeClick() {
    }

}
