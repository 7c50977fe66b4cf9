/*
 * Lets the user choose one of eight sort orders from a row of icons: name, type, size or date,
 * each in two directions. onCreateView loads the saved order from SortPreferences, makes this
 * dialog the click handler for every icon and highlights the icon matching that order. A click
 * maps the icon to its code, dismisses the dialog and reports the code to the SortListener. That
 * listener is either set by the caller or taken from the host context in onAttach. onStart widens
 * the window to 85% of the screen width.
 */
package dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.fileops.SortPreferences;

import io.bidmachine.R;

public class SortDialog extends ThemedDialogBuilder implements View.OnClickListener {

    /**
     * The caller may assign this before the dialog attaches, and onAttach then keeps it instead of
     * the context.
     */
    public SortListener listener;

    // Sort order codes: 4-7 are the "up" variants and 0-3 the "down" variants of name, type, size and date
    public int sortOrder = 4;

    public SortDialog() {
    }

    /**
     * Tints the icon with the primary colour and gives it the selected-sort background; it does
     * nothing if the dialog is no longer attached to an activity.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void highlightIcon(ImageView imageView) {
        Context mContext = getActivity();
        if (mContext != null) {
            imageView.setColorFilter(getResources().getColor(R.color.colorPrimary));
            imageView.setBackground(mContext.getResources()
                    .getDrawable(one.browser.video.downloader.web.navigation.R.drawable.shape_sort_selected));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null && context instanceof SortListener) {
            listener = (SortListener) context;
        }
    }

    @Override
    public final void onClick(View v) {
        // Each branch sets the code and dismisses, and the listener is notified after the dismiss
        // call; for example, tapping the size-down icon stores 2 and sends 2.
        int id = v.getId();
        if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_name_up) {
            sortOrder = 4;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_name_down) {
            sortOrder = 0;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_type_up) {
            sortOrder = 5;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_type_down) {
            sortOrder = 1;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_size_up) {
            sortOrder = 6;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_size_down) {
            sortOrder = 2;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_date_up) {
            sortOrder = 7;
            dismiss();
        } else if (id == one.browser.video.downloader.web.navigation.R.id.iv_sort_date_down) {
            sortOrder = 3;
            dismiss();
        }

        // The listener is notified only when one exists, and this method does not write the chosen
        // code back to SortPreferences.
        if (listener != null) {
            listener.onSortSelected(sortOrder);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) return null;
        // The stored order replaces the default of 4 before any icon is highlighted, so the
        // highlight reflects the value in SortPreferences rather than the default.
        sortOrder = SortPreferences.getSortOrder(activity);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogLayout = inflater.inflate(one.browser.video.downloader.web.navigation.R.layout.view_fragment_sort_by,
                container, false);

        ImageView nameAsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_name_up);
        ImageView nameDsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_name_down);
        ImageView typeAsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_type_up);
        ImageView typeDsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_type_down);
        ImageView sizeAsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_size_up);
        ImageView sizeDsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_size_down);
        ImageView dateAsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_date_up);
        ImageView dateDsc = dialogLayout.findViewById(one.browser.video.downloader.web.navigation.R.id.iv_sort_date_down);

        nameAsc.setOnClickListener(this);
        nameDsc.setOnClickListener(this);
        typeAsc.setOnClickListener(this);
        typeDsc.setOnClickListener(this);
        sizeAsc.setOnClickListener(this);
        sizeDsc.setOnClickListener(this);
        dateAsc.setOnClickListener(this);
        dateDsc.setOnClickListener(this);

        // Codes 0-3 map to the down icons and 4-7 to the up icons; a stored value outside 0-7
        // leaves every icon unhighlighted.
        switch (sortOrder) {
            case 0:
                highlightIcon(nameDsc);
                break;
            case 1:
                highlightIcon(typeDsc);
                break;
            case 2:
                highlightIcon(sizeDsc);
                break;
            case 3:
                highlightIcon(dateDsc);
                break;
            case 4:
                highlightIcon(nameAsc);
                break;
            case 5:
                highlightIcon(typeAsc);
                break;
            case 6:
                highlightIcon(sizeAsc);
                break;
            case 7:
                highlightIcon(dateAsc);
                break;
        }
        return dialogLayout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (getActivity() == null || dialog.getWindow() == null) return;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // A display 720 pixels wide gives (int) (720 × 0.85) = 612 pixels of width, while the
        // height wraps its content.
        int dialogWidth = (int) (displaymetrics.widthPixels * 0.85);
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(one.browser.video.downloader.web.navigation.R.color.transparent)));
    }

    /**
     * Receives one of the codes 0-7 described on sortOrder.
     */
    public interface SortListener {
        void onSortSelected(int id);
    }
}
