/*
 * Base for a full-width message dialog at the bottom of the screen, whose title, content and
 * button texts travel in the arguments Bundle built by newArguments. onViewCreated reads those
 * keys, hides the content view when it has no text, and attaches the two button click listeners.
 * Subclasses implement onConfirm and may restyle the positive button through getButtonBackground
 * and getButtonTextColor, whose defaults leave the layout's styling untouched.
 */
package app.dialog2;

import app.base.BaseDialogFragment;
import app.dialog.click.ClickDispatcher;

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

import weather.debug.ActionClickListener;

import app.common.BundleUtils;

import one.browser.video.downloader.web.navigation.R;
public abstract class MessageDialogBase extends BaseDialogFragment {
    
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, 
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.dialog_message_base, container, false);
    }
    
    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or window, only the superclass start runs and the window keeps its
        // default size and position.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            // Unlike the input dialogs, no soft-input mode or show listener is set, since there is
            // no text field here.
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attrs);
            super.onStart();
    }
    
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定视图
        TextView dialogTitle = view.findViewById(R.id.tv_title);
        TextView dialogContent = view.findViewById(R.id.tv_content);
        Button positiveButton = view.findViewById(R.id.btn_positive);
        
        // 设置按钮样式
        if (getButtonBackground() != null) {
            positiveButton.setBackground(getButtonBackground());
        }
        // 0 means "keep the layout colour", so a colour int of exactly 0 (fully transparent)
        // cannot be applied through this hook.
        if (getButtonTextColor() != 0) {
            positiveButton.setTextColor(getButtonTextColor());
        }
        
        Button negativeButton = view.findViewById(R.id.btn_negative);
        
        // 从参数中获取数据
        Bundle args = getArguments();
        
        // With no arguments, the texts keep their layout values and neither button gets a click
        // listener.
        if (args != null) {
            dialogTitle.setText(args.getString("args_title"));
            String content = args.getString("args_content");
            
            // Null or "" content hides the view entirely; for example, newArguments("T", "", "No",
            // "Yes") shows only the title and buttons.
            if (TextUtils.isEmpty(content)) {
                dialogContent.setVisibility(View.GONE);
            } else {
                dialogContent.setText(content);
            }
            
            negativeButton.setText(args.getString("args_negative_button_text"));
            positiveButton.setText(args.getString("args_positive_button_text"));
            
            // 设置按钮点击事件
            negativeButton.setOnClickListener(new ActionClickListener(this, 14));
            positiveButton.setOnClickListener(new ClickDispatcher(this, 15));
        }
    }
    
    public Drawable getButtonBackground() {
        return null;
    }
    
    public int getButtonTextColor() {
        return 0;
    }
    
    public abstract void onConfirm();

    /** The negative button: called after the dialog is dismissed; does nothing unless overridden. */
    public void onDialogClosed() {
    }
    
    /**
     * Builds the arguments Bundle using exactly the keys that onViewCreated reads, so the two
     * places must stay in step. A null text is stored and read back as null, which shows as empty
     * text.
     */
    public static Bundle newArguments(String title, String content, 
            String negativeText, String positiveText) {
        Bundle dispatchAdapter = BundleUtils.bundleOf("args_title", title, "args_content", content);
        dispatchAdapter.putString("args_negative_button_text", negativeText);
        dispatchAdapter.putString("args_positive_button_text", positiveText);
        return dispatchAdapter;
    }
}
