/*
 * Toggles a drop-down list of security questions under a VTSecurityQuestionView. A click while the
 * popup is showing closes it; otherwise a new PopupWindow is built, stored on the view and shown.
 * The list is backed by the view's questionInfos and opens with selectedIndex highlighted.
 * QuestionItemClickListener writes picks back and dismisses the window through the view's
 * popupWindow field.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belnorex.views.VTSecurityQuestionView;

import app.ui.list2.SecurityQuestionAdapter;
import app.util.DensityUtils;

import one.browser.video.downloader.web.navigation.R;

public final class SecurityQuestionPopupListener implements View.OnClickListener {
    public final VTSecurityQuestionView view;
    public final Context context;

    public SecurityQuestionPopupListener(VTSecurityQuestionView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        VTSecurityQuestionView vtView = view;
        PopupWindow popupWindow = vtView.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            vtView.popupWindow.dismiss();
            return;
        }
        Context context = this.context;
        // A fresh window is created on each open and stored on the view first, because
        // QuestionItemClickListener and the next click both reach it through that field.
        vtView.popupWindow = new PopupWindow(context);
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.popup_security_qusetion, null);
        PopupWindow tempPopupWindow = vtView.popupWindow;
        tempPopupWindow.setContentView(inflatedView);
        tempPopupWindow.setOutsideTouchable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(vtView.getResources().getColor(R.color.primary_color_for_dialog_light));
        background.setCornerRadius(12.0F);
        // An alpha of 63 out of 255 keeps the rounded background about a quarter opaque.
        background.setAlpha(63);
        tempPopupWindow.setBackgroundDrawable(background);
        tempPopupWindow.setElevation(32.0F);
        tempPopupWindow.setWidth(vtView.viewWidth);
        // The window takes focus, and with outside touches enabled a tap outside the list closes
        // it.
        tempPopupWindow.setFocusable(true);
        tempPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tempPopupWindow.setOnDismissListener(new PopupDismissListener());
        SecurityQuestionAdapter adapter = new SecurityQuestionAdapter(context, R.layout.item_custom_security_question_list, vtView.questionInfos);
        adapter.selectedPosition = vtView.selectedIndex;
        ListView listView = inflatedView.findViewById(R.id.questionListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new QuestionItemClickListener(vtView));
        // Offsets the popup 8 dp below the bottom edge of the view.
        int margin = DensityUtils.dpToPx(8.0f);
        vtView.popupWindow.showAsDropDown(vtView, 0, margin);
    }
}
