/*
 * A two-row choice popup that shows the selected option with an accent text color and a visible
 * check, while the other row gets plain text and a hidden check. Option 0 selects the first row
 * and any other value selects the second. Row clicks go to separate handler objects built with
 * this popup and a code, and dismissal reaches the listener through TwoOptionPopupDismissListener.
 */
package ui.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.listener.RenameListener;
import app.dialog.click.ActionClickListener;
import app.dispatch4.ClickDispatcher;

import one.browser.video.downloader.web.navigation.R;

public final class TwoOptionPopup extends PopupWindow {

    public final Context context;
    public TextView option1Text;
    public TextView option2Text;
    public AppCompatImageView option1Check;
    public AppCompatImageView option2Check;
    public View option1Row;
    public View option2Row;
    /**
     * Notified by TwoOptionPopupDismissListener when the popup closes; may stay null.
     */
    public RenameListener listener;

    public TwoOptionPopup(Context context, int option) {
        super(context);
        this.context = context;

        // A null context leaves the popup without content and every view field null.
        if (this.context == null) {
            return;
        }

        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_two_options, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        option1Text = popupView.findViewById(R.id.option1_text);
        option2Text = popupView.findViewById(R.id.option2_text);
        option1Check = popupView.findViewById(R.id.option1_check);
        option2Check = popupView.findViewById(R.id.option2_check);
        option1Row = popupView.findViewById(R.id.two_option_popup_option1_row);
        option2Row = popupView.findViewById(R.id.two_option_popup_option2_row);

        // Only 0 picks the first row; 1, -1 or any other value picks the second.
        if (option == 0) {
            selectOption(option1Text, option1Check, option2Text, option2Check);
        } else {
            selectOption(option2Text, option2Check, option1Text, option1Check);
        }

        option1Row.setOnClickListener(new ActionClickListener(this, 21));
        option2Row.setOnClickListener(new ClickDispatcher(this, 11));

        setOnDismissListener(new TwoOptionPopupDismissListener(this));
    }

    /**
     * Styles both rows in one call, so no separate reset step is needed. INVISIBLE keeps the
     * hidden check's space, so the rows don't shift.
     */
    public final void selectOption(TextView selectedText, AppCompatImageView selectedCheck, TextView unselectedText, AppCompatImageView unselectedCheck) {
        selectedText.setTextColor(context.getResources().getColor(R.color.package_info_value_text));
        unselectedText.setTextColor(context.getResources().getColor(R.color.text_style_text));
        selectedCheck.setVisibility(View.VISIBLE);
        unselectedCheck.setVisibility(View.INVISIBLE);
    }
}
