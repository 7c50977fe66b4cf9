/*
 * Click listener that keeps a mode, a target and one extra object, and on click casts both to the
 * types that mode expects. It handles four cases: a forwarded static call, choosing a temperature
 * unit from an option list, copying a file path to the clipboard, and toggling the security
 * question drop-down. Any mode other than 0–2 is treated as the drop-down case, so the target must
 * then be a VTSecurityQuestionView and extra a Context.
 */
package app.dispatch4;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.click.ActionDispatcher;
import app.dialog.FileDetailInfoDialogFragment;
import app.dialog.TemperatureUnitDialog;
import app.download.ui.OptionAdapter;
import app.util.DensityUtils;
import app.ui.list2.SecurityQuestionAdapter;
import app.ui.listeners.PopupDismissListener;
import app.ui.listeners.QuestionItemClickListener;

import com.inmobi.media.L7_2;
import com.inmobi.media.l7_2;
import com.belnorex.views.VTSecurityQuestionView;

import one.browser.video.downloader.web.navigation.R;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * The second argument, whose type depends on mode: an l7_2, an option listener, a path string
     * or a Context.
     */
    public final Object extra;

    public ChoiceClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                L7_2.a((L7_2) this.target, (l7_2) this.extra, v);
                return;
            case 1: {
                RecyclerView.ViewHolder holder = (OptionAdapter.OptionViewHolder) this.target;
                // A null listener means the click is ignored.
                OptionAdapter.OptionListener listener = (OptionAdapter.OptionListener) this.extra;
                if (listener != null) {
                    // 位置 1、2 对应同名模式，其余为 0
                    int position = holder.getAbsoluteAdapterPosition();
                    // Example: position 2 fails the first test, is set to 2 and passes the second
                    // test, so unitMode is 2. An unbound holder reports NO_POSITION (-1), which
                    // ends at 0.
                    int unitMode = 1;
                    if (position != 1) {
                        unitMode = 2;
                        if (position != 2) {
                            unitMode = 0;
                        }
                    }
                    // The listener is cast to ActionDispatcher and its target to
                    // TemperatureUnitDialog, so only that pairing works here.
                    TemperatureUnitDialog dialog = (TemperatureUnitDialog) ((ActionDispatcher) listener).target;
                    OptionAdapter adapter = dialog.adapter;
                    // The selection is updated and redrawn before the result is sent and the
                    // dialog dismissed.
                    adapter.selectedOption = unitMode;
                    adapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_choose_temperature_unit_mode", unitMode);
                    // Receivers registered for "request_result" on the parent fragment manager
                    // read the mode from "bundle_choose_temperature_unit_mode".
                    dialog.getParentFragmentManager().setFragmentResult("request_result", bundle);
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                FileDetailInfoDialogFragment dialog = (FileDetailInfoDialogFragment) this.target;
                Context context = dialog.getContext();
                // A detached dialog has no context, so nothing is copied and the dialog stays
                // open. An empty or null path also leaves it open.
                if (context != null) {
                    String path = (String) this.extra;
                    if (!TextUtils.isEmpty(path)) {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                        if (!TextUtils.isEmpty(path)) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("path", path));
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(context, R.string.path_copied, 0).show();
                        }
                        dialog.dismiss();
                    }
                }
                return;
            }
            default: {
                VTSecurityQuestionView questionView = (VTSecurityQuestionView) this.target;
                PopupWindow popup = questionView.popupWindow;
                // A tap while the popup is showing closes it. Otherwise a new PopupWindow is built
                // and replaces the old reference.
                if (popup != null && popup.isShowing()) {
                    questionView.popupWindow.dismiss();
                } else {
                    Context context = (Context) this.extra;
                    questionView.popupWindow = new PopupWindow(context);
                    View contentView = LayoutInflater.from(context).inflate(R.layout.popup_security_qusetion, null);
                    questionView.popupWindow.setContentView(contentView);
                    questionView.popupWindow.setOutsideTouchable(true);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(questionView.getResources().getColor(R.color.question_popup_background));
                    drawable.setCornerRadius(12.0F);
                    // Alpha 63 of 255 leaves the background about a quarter opaque.
                    drawable.setAlpha(63);
                    questionView.popupWindow.setBackgroundDrawable(drawable);
                    questionView.popupWindow.setElevation(32.0F);
                    // The width comes from the question view's viewWidth, so the list matches the
                    // view it drops from.
                    questionView.popupWindow.setWidth(questionView.viewWidth);
                    questionView.popupWindow.setFocusable(true);
                    // The height follows the list. The width comes from
                    // popupWidth.
                    questionView.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    questionView.popupWindow.setOnDismissListener(new PopupDismissListener());
                    SecurityQuestionAdapter adapter = new SecurityQuestionAdapter(context, R.layout.item_security_question, questionView.questionInfos);
                    // The adapter starts with the view's current selectedIndex marked.
                    adapter.selectedPosition = questionView.selectedIndex;
                    ListView listView = (ListView) contentView.findViewById(R.id.questionListView);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new QuestionItemClickListener(questionView));
                    int offset = DensityUtils.dpToPx(8.0F);
                    // dpToPx(8) converts the gap below the anchor into pixels for the current
                    // screen density.
                    questionView.popupWindow.showAsDropDown(questionView, 0, offset);
                }
                return;
            }
        }
    }
}
