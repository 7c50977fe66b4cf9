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

/**
 * Popup with two rows, exactly one of which is shown as selected.
 */
public final class TwoOptionPopup extends PopupWindow {

    public final Context context;
    public TextView option1Text;
    public TextView option2Text;
    public AppCompatImageView option1Check;
    public AppCompatImageView option2Check;
    public View option1Row;
    public View option2Row;
    public RenameListener listener;

    public TwoOptionPopup(Context context, int option) {
        super(context);
        this.context = context;

        // With a null context nothing is inflated and the view fields stay null.
        if (this.context == null) {
            return;
        }

        View popupView = LayoutInflater.from(context).inflate(2131559635, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        option1Text = popupView.findViewById(2131364548);
        option2Text = popupView.findViewById(2131364549);
        option1Check = popupView.findViewById(2131364771);
        option2Check = popupView.findViewById(2131364773);
        option1Row = popupView.findViewById(2131365590);
        option2Row = popupView.findViewById(2131365591);

        // 0 selects the first row. Any other value, not only 1, selects the second.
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
     * Sets both rows in one call, so afterwards exactly one row is coloured and checked. INVISIBLE
     * keeps the hidden check's space.
     */
    public final void selectOption(TextView selectedText, AppCompatImageView selectedCheck, TextView unselectedText, AppCompatImageView unselectedCheck) {
        selectedText.setTextColor(context.getResources().getColor(2131100946));
        unselectedText.setTextColor(context.getResources().getColor(2131101073));
        selectedCheck.setVisibility(View.VISIBLE);
        unselectedCheck.setVisibility(View.INVISIBLE);
    }
}
