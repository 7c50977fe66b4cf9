/*
 * Base for a dialog with two text inputs, a title, two labels and two buttons, whose texts all
 * come from abstract getters that subclasses supply. onCreateView inflates the layout and calls
 * bindViews, which sets texts and attaches listeners before the view is returned. onStart makes
 * the window full width at the bottom of the screen, resizes it for the keyboard and installs a
 * type-0 TypedShowListener that posts delayed work to the first input. Editing either input runs
 * updateButtonState, which keeps the positive button enabled only while both fields hold text.
 */
package app.dialog2;

import app.base.BaseDialogFragment;
import app.dialog.click.ClickHandler;
import app.qrscan.MultiClickListener;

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

import one.browser.video.downloader.web.navigation.R;

public abstract class DualInputDialogBase extends BaseDialogFragment {
    public DialogEditText firstInputView;
    public AppCompatTextView firstLabelView;
    public DialogEditText secondInputView;
    public AppCompatTextView secondLabelView;
    public AppCompatTextView titleView;
    
    public AppCompatButton secondButton;
    public AppCompatButton firstButton;
    
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, 
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.dialog_dual_input_base, container);
        // Binding here, rather than in onViewCreated, means every view field is set before onStart
        // or any watcher callback can read it.
        bindViews(rootView);
        return rootView;
    }
    
    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or window, the layout, soft-input mode and show listener are skipped
        // and only the superclass start runs.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
            
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attrs);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            
            // Type 0 makes TypedShowListener cast the owner to DualInputDialogBase. The listener
            // is set before super.onStart because DialogFragment shows the dialog there, and a
            // later listener would miss that show.
            dialog.setOnShowListener(new TypedShowListener(this, 0));
            super.onStart();
    }
    
    public void bindViews(View rootView) {
        // 绑定视图
        this.titleView = rootView.findViewById(R.id.tv_dual_input_title);
        this.firstLabelView = rootView.findViewById(R.id.tv_first_label);
        this.firstInputView = rootView.findViewById(R.id.et_first_input);
        this.secondLabelView = rootView.findViewById(R.id.tv_second_label);
        this.secondInputView = rootView.findViewById(R.id.et_second_input);
        // btn_negative is stored as firstButton and btn_positive as secondButton;
        // updateButtonState only toggles secondButton.
        this.firstButton = rootView.findViewById(R.id.btn_negative);
        this.secondButton = rootView.findViewById(R.id.btn_positive);
        
        // 设置初始文本
        titleView.setText(getTitle());
        firstLabelView.setText(getFirstLabel());
        secondLabelView.setText(getSecondLabel());
        firstInputView.setHint(getFirstHint());
        secondInputView.setHint(getSecondHint());
        firstButton.setText(getFirstButtonText());
        secondButton.setText(getSecondButtonText());
        
        // 设置监听器
        firstInputView.listener = new FirstEditWatcher(this);
        // Both inputs get a FirstEditWatcher, so confirming in either field re-checks the button,
        // and cancelling in either hides the keyboard using the first input's window token.
        secondInputView.listener = new FirstEditWatcher(this);
        
        // The codes 9 and 16 are passed to the listeners as they are.
        firstButton.setOnClickListener(new MultiClickListener(this, 9));
        secondButton.setOnClickListener(new ClickHandler(this, 16));
    }
    
    /**
     * Example: first field "a" and second "" gives false, so the button is disabled; "a" and "b"
     * enables it. If either input is still null, the method returns without touching the button,
     * and secondButton itself is used without a null check.
     */
    public static void updateButtonState(DualInputDialogBase dialog) {
        if (dialog.firstInputView == null || dialog.secondInputView == null) {
            return;
        }
        
        boolean firstNotEmpty = !TextUtils.isEmpty(dialog.firstInputView.getText());
        boolean secondNotEmpty = !TextUtils.isEmpty(dialog.secondInputView.getText());
        
        boolean enabled = firstNotEmpty && secondNotEmpty;
        dialog.secondButton.setEnabled(enabled);
    }
    
    public abstract String getTitle();
    public abstract String getHeaderText();
    public abstract String getFirstLabel();
    public abstract String getFirstHint();
    public abstract String getSecondLabel();
    public abstract String getSecondHint();
    public abstract String getFirstButtonText();
    public abstract String getSecondButtonText();
}
