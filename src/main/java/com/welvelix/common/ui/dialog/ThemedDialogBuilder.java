package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.lifecycle2.Logger2;

/**
 * The base of the app's dialog fragments, in the app's dialog theme. Builder makes their
 * AlertDialog from a title, a message or custom content, an optional list and up to three
 * buttons; ThemedDialogFragment is the base typed by the activity that shows the dialog.
 */
public class ThemedDialogBuilder extends com.welvelix.common.ui.dialog.ThemedDialogFragment {
    public static final Logger2 LOG = Logger2.forClass(ThemedDialogBuilder.class);

    /** showSafely under the name that the screens call. */
    public void show(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /** showSafely under the name that the screens call. */
    public void show(Fragment fragment, String tag) {
        showSafely(fragment, tag);
    }

    /** Shows the dialog unless the activity is finishing or has saved its state. */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            LOG.w("State saved, can't show " + tag);
            return;
        }
        show(fm, tag);
    }

    /** Shows the dialog as a child of the fragment, unless that fragment is gone. */
    public void showSafely(Fragment fragment, String tag) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        if (fm.isStateSaved()) {
            LOG.w("State saved, can't show " + tag);
            return;
        }
        show(fm, tag);
    }

    /** showSafely under the name that other screens call. */
    public void showDialog(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /** showSafely under the name that the app manager screens call. */
    public void showDialogInActivity(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /** showSafely under the name that other screens call. */
    public void showDialog(Fragment fragment, String tag) {
        showSafely(fragment, tag);
    }

    /** Shows the dialog as a child of the fragment, as showSafely does. */
    public void showIn(Fragment fragment, String tag) {
        showSafely(fragment, tag);
    }

    /** Dismisses the dialog; once the activity has saved its state, it goes with state loss. */
    public void dismissSafely(FragmentActivity activity) {
        if (getFragmentManager() == null) {
            return;
        }
        if (activity != null && activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** BIG makes the dialog take the full width of the window. */
    public enum DialogSize {
        NORMAL, BIG
    }

    /** A row of a list dialog. */
    public static class ListItem {
        public final CharSequence text;

        public ListItem(CharSequence text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text == null ? "" : text.toString();
        }
    }

    public static class Builder {
        /** Binds the custom title view (layoutResId) once it is inflated. */
        public interface ViewBinder {
            void bindView(View view);
        }

        public final Context context;
        public CharSequence title;
        /** View.VISIBLE, or View.GONE to leave the title out. */
        public int titleVisibility = View.VISIBLE;
        public CharSequence message;
        public boolean messageSelectable;
        public Drawable iconDrawable;
        /** A custom title layout, bound by viewBinder; 0 for the plain title. */
        public int layoutResId;
        public ViewBinder viewBinder;
        /** Custom content below the message. */
        public View contentView;
        public List<ListItem> listItems;
        public DialogInterface.OnClickListener listItemClickListener;
        public DialogSize size = DialogSize.NORMAL;
        public boolean cancelable = true;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean hasButtonTextColor;
        public int buttonTextColor;
        public boolean hasPositiveButtonColor;
        /** Shows the positive button's text in bold, as the one to press. */
        public boolean positiveButtonHighlighted;
        public int positiveButtonColor;
        public boolean hasNegativeButtonColor;
        public int negativeButtonColor;
        /** Read by ui.dialog.DialogButtonStyler. */
        public boolean dismissOnPositiveClick = true;
        public boolean negativeButtonHighlighted;
        public int highlightedNegativeButtonColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleResId) {
            return setTitle(context.getString(titleResId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageResId) {
            return setMessage(context.getString(messageResId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Shows the texts as a list; the listener gets the tapped row's index. */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            List<ListItem> rows = new java.util.ArrayList<>();
            for (CharSequence item : items) {
                rows.add(new ListItem(item));
            }
            this.listItems = rows;
            this.listItemClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textResId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveButtonText = text;
            positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textResId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textResId, DialogInterface.OnClickListener listener) {
            neutralButtonText = context.getString(textResId);
            neutralButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (layoutResId != 0) {
                View titleView = LayoutInflater.from(context).inflate(layoutResId, null);
                if (viewBinder != null) {
                    viewBinder.bindView(titleView);
                }
                builder.setCustomTitle(titleView);
            } else if (titleVisibility == View.VISIBLE && title != null) {
                builder.setTitle(title);
            }
            if (iconDrawable != null) {
                builder.setIcon(iconDrawable);
            }
            if (listItems != null && !listItems.isEmpty()) {
                CharSequence[] rows = new CharSequence[listItems.size()];
                for (int i = 0; i < rows.length; i++) {
                    rows[i] = listItems.get(i).text;
                }
                builder.setItems(rows, listItemClickListener);
            }
            View content = buildContent();
            if (content != null) {
                builder.setView(content);
            }
            if (positiveButtonText != null) {
                builder.setPositiveButton(positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            }
            if (neutralButtonText != null) {
                builder.setNeutralButton(neutralButtonText, neutralButtonListener);
            }
            builder.setCancelable(cancelable);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelable);
            if (hasButtonTextColor || hasPositiveButtonColor || hasNegativeButtonColor || positiveButtonHighlighted || size == DialogSize.BIG) {
                dialog.setOnShowListener(d -> {
                    if (hasButtonTextColor) {
                        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                            TextView button = dialog.getButton(which);
                            if (button != null) {
                                button.setTextColor(buttonTextColor);
                            }
                        }
                    }
                    // A button's own color wins over the common one.
                    if (hasPositiveButtonColor && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveButtonColor);
                    }
                    if (positiveButtonHighlighted && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                    }
                    if (hasNegativeButtonColor && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeButtonColor);
                    }
                    if (size == DialogSize.BIG && dialog.getWindow() != null) {
                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                });
            }
            return dialog;
        }

        /** The message and the custom content, stacked; null when there is neither. */
        private View buildContent() {
            if (message == null && contentView == null) {
                return null;
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextIsSelectable(messageSelectable);
                messageView.setPadding(padding, padding / 2, padding, padding / 2);
                layout.addView(messageView);
            }
            if (contentView != null) {
                if (contentView.getParent() instanceof LinearLayout) {
                    ((LinearLayout) contentView.getParent()).removeView(contentView);
                }
                layout.addView(contentView);
            }
            return layout;
        }
    }

    /** A dialog fragment typed by H, the activity that shows it; getHostActivity() gives it typed. */
    public static class ThemedDialogFragment<H> extends ThemedDialogBuilder {

        @SuppressWarnings("unchecked")
        public H getHostActivity() {
            return (H) getActivity();
        }
    }
}
