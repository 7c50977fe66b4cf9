/*
 * Base for full-width confirmation dialogs anchored to the bottom of the screen, whose title, body
 * and button labels come from the "args_title", "args_content", "args_negative_button_text" and
 * "args_positive_button_text" arguments. Subclasses implement onActionClicked and may override the
 * two styling hooks. onViewCreated applies the hooks to the confirm button before the texts and
 * click handlers are set.
 */
package app.dialog5;

import app.dialog.click.ClickHandler;
import app.mvp2.Presenter;
import app.mvp.MvpDialogFragment;
import app.qrscan.MultiClickListener;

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

import one.browser.video.downloader.web.navigation.R;
public abstract class BaseConfirmDialogFragment extends MvpDialogFragment<Presenter> {


    public abstract void onActionClicked();

    /**
     * Returning null keeps the background defined in the layout for the confirm button.
     */
    public Drawable getButtonBackground() {
        return null;
    }

    /**
     * Zero is read as no override, so the layout's text color stays in place.
     */
    public int getButtonTextColor() {
        return 0;
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_base,container,false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // The window attributes are changed before super.onStart, which is where DialogFragment
        // shows the dialog, so it appears already full width and bottom aligned.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView dialogTitleTextView =view.findViewById(R.id.dialog_title);
        final TextView dialogContentTextView =view.findViewById(R.id.dialog_content);
        final Button confirmButton = view.findViewById(R.id.dialog_confirm_btn);
        final Drawable background = getButtonBackground();
        if(background!=null) {
            confirmButton.setBackground(background);
        }
        final int textColor = getButtonTextColor();
        if(textColor!=0) {
            confirmButton.setTextColor(textColor);
        }
        final Button cancelButton = view.findViewById(R.id.dialog_cancel_btn);
        final Bundle bundle = getArguments();
        // Without arguments the texts stay as in the layout and neither button gets a click
        // listener.
        if(bundle!=null) {
            dialogTitleTextView.setText(bundle.getString("args_title"));
            final String content = bundle.getString("args_content");
            // Null or empty content hides the body view entirely instead of leaving a blank line.
            if(TextUtils.isEmpty(content)){
                dialogContentTextView.setVisibility(View.GONE);
            }else {
                dialogContentTextView.setText(content);
            }
            cancelButton.setText(bundle.getString("args_negative_button_text"));
            confirmButton.setText(bundle.getString("args_positive_button_text"));
            cancelButton.setOnClickListener(new MultiClickListener(this, 19));
            confirmButton.setOnClickListener(new ClickHandler(this, 24));
        }
    }
}
