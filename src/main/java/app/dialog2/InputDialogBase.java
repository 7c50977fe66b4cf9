/*
 * Base for a single-input dialog shown full width at the bottom of the screen, with its title,
 * hint and button texts taken from abstract getters. onCreateView inflates the layout without
 * attaching it, and onViewCreated binds the views, sets the texts and wires the input and button
 * listeners. onStart adjusts the window for the keyboard and installs a DialogShowListener, which
 * posts delayed work to the input once the dialog appears. The input's confirm callback enables
 * the positive button only while the field has text, and its cancel callback hides the keyboard.
 */
package app.dialog2;

import app.dialog.click.ActionClickListener;
import app.ui.ClickDispatcher2;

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

public abstract class InputDialogBase extends ThemedDialogBuilder {
    public DialogEditText inputView;
    public AppCompatButton negativeButton;
    public AppCompatButton positiveButton;
    public AppCompatTextView titleView;
    
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, 
            @Nullable ViewGroup viewGroup, @Nullable Bundle bundle)
    {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        return layoutInflater.inflate(R.layout.dialog_input_base, viewGroup, false);
    }
    
    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // The window layout, soft-input mode and show listener are applied only when both a dialog
        // and its window exist.
        if (dialog != null && dialog.getWindow() != null) {
            
            WindowManager.LayoutParams attrs = this.getDialog().getWindow().getAttributes();
            // The dialog spans the whole screen width.
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.gravity = Gravity.BOTTOM;

            this.getDialog().getWindow().setAttributes(attrs);
            // The window shrinks and the keyboard does not
            // cover the input.
            this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Installed before super.onStart, where DialogFragment shows the dialog, so the first
            // show reaches this listener.
            this.getDialog().setOnShowListener(new DialogShowListener(this));
            super.onStart();
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定视图
        this.titleView = view.findViewById(R.id.tv_input_title);
        this.inputView = view.findViewById(R.id.et_input_content);
        this.negativeButton = view.findViewById(R.id.btn_negative);
        this.positiveButton = view.findViewById(R.id.btn_positive);
        
        // 设置监听器
        this.inputView.listener = new DialogEditText.ActionListener() {
                @Override
                public final void onConfirm() {
                    if (inputView != null) {
                        // Despite its name, isEmpty is true when the field has text. Example:
                        // "abc" gives true and enables the button; "" disables it.
                        boolean isEmpty = !TextUtils.isEmpty(inputView.getText());
                        positiveButton.setEnabled(isEmpty);
                    }
                }
            
                @Override
                public final void onCancel() {
                    // requireContext throws if the fragment is no longer attached when cancel
                    // fires.
                    Context context = requireContext();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
        };
        
        titleView.setText(getTitle());
        inputView.setHint(getHint());
        negativeButton.setText(getNegativeButtonText());
        positiveButton.setText(getPositiveButtonText());
        
        // 设置按钮点击事件
        negativeButton.setOnClickListener(new ClickDispatcher2(this, 16));
        positiveButton.setOnClickListener(new ActionClickListener(this, 19));
    }
    
    public abstract String getTitle();
    public abstract String getContent();
    public abstract String getHint();
    public abstract String getNegativeButtonText();
    public abstract String getPositiveButtonText();
}
