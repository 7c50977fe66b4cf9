/*
 * Shows security questions through an ArrayAdapter whose closed view and drop-down rows are both
 * drawn by bindItemView, so they look alike. The row at selectedPosition carries a confirm mark.
 */
package app.ui.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.security.model.SecurityQuestion;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class SecurityQuestionAdapter extends ArrayAdapter<SecurityQuestion> {
    /**
     * Defaults to 0, so the first question is marked until this changes. Rows already drawn keep
     * their old mark until they are redrawn.
     */
    public int selectedPosition;

    public SecurityQuestionAdapter(Context context, int i, List<SecurityQuestion> list) {
        super(context, i, list);
    }

    public final View bindItemView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is; otherwise the custom layout is inflated, whatever
        // layout id was passed to the constructor.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_security_question_list, viewGroup, false);
        }
        SecurityQuestion item = getItem(i);
        // A null item leaves the view's contents as they were.
        if (item != null) {
            ImageView confirm = (ImageView) view.findViewById(R.id.listConfirm);
            ((TextView) view.findViewById(R.id.listText)).setText(item.text);
            // Hiding with INVISIBLE keeps the space, so the text
            // stays aligned on every row.
            confirm.setVisibility(i == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }

    @Override
    public final View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        return bindItemView(i, view, viewGroup);
    }

    @Override
    @NonNull
    public final View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        return bindItemView(i, view, viewGroup);
    }
}
