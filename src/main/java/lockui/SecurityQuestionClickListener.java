/*
 * On a tap of SecurityQuestionView, either dismisses the popup list already showing or builds a
 * new PopupWindow. The new popup is stored in the view's popupWindow field, so the next tap can
 * find and close it. Its ListView is filled with the question texts of the view's
 * securityQuestions. Picking a row writes that item's text, code and position back into the view's
 * questionTextView, defaultQuestionCode and selectedIndex, then closes the popup.
 */
package lockui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollevik.feature.lock.ui.view.SecurityQuestionView;

import java.util.ArrayList;

import app.util.DensityUtils;
import security.SecurityQuestionItem;

import one.browser.video.downloader.web.navigation.R;

/**
 * Toggles the lock's security question list below SecurityQuestionView: a tap while it shows only
 * dismisses it; picking a question shows its text and makes it the selected one.
 */
public final class SecurityQuestionClickListener implements View.OnClickListener {
    public final SecurityQuestionView view;
    public final Context context;

    public SecurityQuestionClickListener(SecurityQuestionView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        final SecurityQuestionView questionView = this.view;
        // The popup lives on the view, not on this listener, so a second tap while the list shows
        // closes it instead of stacking another popup on top.
        if (questionView.popupWindow != null && questionView.popupWindow.isShowing()) {
            questionView.popupWindow.dismiss();
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(context);
        questionView.popupWindow = popupWindow;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_security_qusetion, null);
        popupWindow.setContentView(content);
        popupWindow.setOutsideTouchable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(questionView.getResources().getColor(R.color.primary_color_for_dialog_light));
        background.setCornerRadius(12.0F);
        background.setAlpha(63);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setElevation(32.0F);
        // The popup takes the view's width field so the list lines up under the view; its height
        // follows the number of rows.
        popupWindow.setWidth(questionView.width);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ArrayList<String> texts = new ArrayList<>();
        // securityQuestions holds untyped entries, so each one is cast. The texts keep the list's
        // order, so a row's position points to the same item in the click handler below.
        for (Object item : questionView.securityQuestions) {
            texts.add(((SecurityQuestionItem) item).question);
        }
        ListView listView = content.findViewById(R.id.questionListView);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The position is a row index, and it equals the index in securityQuestions because
            // the texts were built in that order. A null item changes nothing, but the popup still
            // closes.
            SecurityQuestionItem item = (SecurityQuestionItem) questionView.securityQuestions.get(position);
            if (item != null) {
                questionView.questionTextView.setText(item.question);
                questionView.defaultQuestionCode = item.code;
                questionView.selectedIndex = position;
            }
            popupWindow.dismiss();
        });
        // Drops the list 8 dp below the view's bottom edge, converted to pixels.
        popupWindow.showAsDropDown(questionView, 0, DensityUtils.dpToPx(8.0f));
    }
}
