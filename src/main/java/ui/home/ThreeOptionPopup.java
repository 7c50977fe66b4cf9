/*
 * A popup of three selectable rows in which the option given at construction is highlighted with
 * an accent text color and a visible check. Each row gets its own click handler, built from this
 * popup and a numeric code, and dismissal is forwarded to the listener field through
 * PopupDismissListener. resetOptionStyles returns all three rows to the plain color with hidden
 * checks, and highlightOption marks one row; calling them in that order leaves a single selection.
 */
package ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.listener.RenameListener;
import app.dispatch2.ClickDispatcher2;
import app.ui.ClickDispatcher;
import app.ui.ViewClickListener;

import one.browser.video.downloader.web.navigation.R;

public final class ThreeOptionPopup extends PopupWindow {

    public final Context context;
    public AppCompatTextView option1Text;
    public AppCompatTextView option2Text;
    public AppCompatTextView option3Text;
    public AppCompatImageView option1Check;
    public AppCompatImageView option2Check;
    public AppCompatImageView option3Check;
    public View option1Row;
    public View option2Row;
    public View option3Row;
    /**
     * Notified by PopupDismissListener when the popup closes; may stay null.
     */
    public RenameListener listener;

    public ThreeOptionPopup(Context context, int selectedItem) {
        super(context);
        this.context = context;

        // A null context leaves the popup without content and every view field null.
        if (this.context == null) {
            return;
        }

        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_three_options, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        option1Text = popupView.findViewById(R.id.three_option_popup_option1_text);
        option2Text = popupView.findViewById(R.id.three_option_popup_option2_text);
        option3Text = popupView.findViewById(R.id.option3_text);
        option1Check = popupView.findViewById(R.id.option1_check);
        option2Check = popupView.findViewById(R.id.option2_check);
        option3Check = popupView.findViewById(R.id.option3_check);
        option1Row = popupView.findViewById(R.id.option1_row);
        option2Row = popupView.findViewById(R.id.option2_row);
        option3Row = popupView.findViewById(R.id.option3_row);

        // Codes 10, 11 and 12 select the first, second and third rows; any other value starts with
        // nothing highlighted.
        switch (selectedItem) {
            case 10:
                highlightOption(option1Text, option1Check);
                break;
            case 11:
                highlightOption(option2Text, option2Check);
                break;
            case 12:
                highlightOption(option3Text, option3Check);
                break;
        }

        // Each row gets a different handler class paired with a code, and each handler receives
        // this popup, giving it access to the popup's views and listener.
        option1Row.setOnClickListener(new ClickDispatcher2(this, 14));
        option2Row.setOnClickListener(new ViewClickListener(this, 17));
        option3Row.setOnClickListener(new ClickDispatcher(this, 19));

        setOnDismissListener(new PopupDismissListener(this));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void resetOptionStyles() {
        // Plain text color plus INVISIBLE checks clear the selection while each check keeps its
        // space in the layout.
        option1Text.setTextColor(context.getResources().getColor(R.color.text_style_text));
        option2Text.setTextColor(context.getResources().getColor(R.color.text_style_text));
        option3Text.setTextColor(context.getResources().getColor(R.color.text_style_text));
        option1Check.setVisibility(View.INVISIBLE);
        option2Check.setVisibility(View.INVISIBLE);
        option3Check.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void highlightOption(AppCompatTextView optionText, AppCompatImageView optionCheck) {
        // Marks only the given row and leaves the others styled as they were, so resetOptionStyles
        // must run first when the selection moves.
        optionText.setTextColor(context.getResources().getColor(R.color.package_info_value_text));
        optionCheck.setVisibility(View.VISIBLE);
    }
}
