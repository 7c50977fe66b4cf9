/*
 * Builds an AppCompat alert dialog from a mutable builder whose public fields hold the texts, the
 * content, the button colours and one listener per button. The constructor copies the title,
 * message, content view and button labels onto the dialog. Once the buttons exist, onCreate
 * colours them and replaces the click handler of each button that has a listener, so only buttons
 * without one keep the dialog's built-in dismiss. hasListener and onButtonClicked are the hooks a
 * subclass overrides to supply its own listeners, as Dialog2 does.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import theme.ThemeMode;

/**
 * A dialog with a title, a custom view or a list, and up to three buttons, built from an
 * AlertDialogBuilder. A button that has a listener calls only that listener, which dismisses the
 * dialog itself where it should (so it can validate input first); a button without one just
 * dismisses the dialog.
 */
public class AlertDialog2 extends AlertDialog {

    /** Called when a button of the dialog is clicked. */
    public interface OnConfirmListener {
        void onConfirm(AlertDialog2 dialog);
    }

    /** Told of the entry picked in a single-choice list of the dialog, by its index. */
    public interface OnColumnSelectedListener {
        void onColumnSelected(AlertDialog2 dialog, int index);
    }

    /** Told of the input field's text after it changed. */
    public interface Listener {
        void afterTextChanged(android.text.Editable editable);
    }

    /**
     * Read again in onCreate, so colours or listeners changed on it before the dialog is first
     * shown still take effect.
     */
    public final AlertDialogBuilder builder;
    /** The input field of the dialog, if it has one. */
    public EditText editText;

    public AlertDialog2(AlertDialogBuilder builder) {
        // The theme id goes to the AlertDialog constructor, which applies it before any content is
        // set.
        super(builder.context, themeOf(builder.theme));
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.message != null) {
            setMessage(builder.message);
        }
        View content = builder.customView;
        // A custom view wins over an adapter: with both set, the list is ignored. Wrapping lets
        // long custom content scroll inside the dialog.
        if (content != null && builder.wrapInScrollView) {
            ScrollView scrollView = new ScrollView(builder.context);
            scrollView.addView(content);
            content = scrollView;
        } else if (content == null && builder.adapter != null) {
            // The builder supplies only the adapter; the vertical list that shows its items is
            // built here.
            RecyclerView recyclerView = new RecyclerView(builder.context);
            recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
            recyclerView.setAdapter(builder.adapter);
            content = recyclerView;
        }
        if (content != null) {
            setView(content);
        }
        if (builder.positiveText != null) {
            // A null listener still adds the button, and AlertDialog dismisses the dialog after a
            // click on it; onCreate replaces that for buttons that have a listener.
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        if (builder.neutralText != null) {
            setButton(BUTTON_NEUTRAL, builder.neutralText, (DialogInterface.OnClickListener) null);
        }
        // True by default through the builder field, so the back key closes the dialog unless the
        // caller turns it off.
        setCancelable(builder.cancelable);
    }

    /**
     * DARK gives the AppCompat dark alert theme and LIGHT the light one; any other value, null
     * included, returns 0, which lets AppCompat take the alert dialog theme from the context.
     */
    private static int themeOf(ThemeMode mode) {
        if (mode == ThemeMode.DARK) {
            return androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert;
        }
        if (mode == ThemeMode.LIGHT) {
            return androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The buttons are created during super.onCreate, so getButton returns null before this
        // call and the set-up must come after it.
        super.onCreate(savedInstanceState);
        setUpButton(DialogAction.POSITIVE, builder.positiveColor);
        setUpButton(DialogAction.NEGATIVE, builder.negativeColor);
        setUpButton(DialogAction.NEUTRAL, builder.neutralColor);
    }

    /**
     * A button whose label was never set is not created, so it is skipped here.
     */
    private void setUpButton(final DialogAction action, int color) {
        Button button = getActionButton(action);
        if (button == null) {
            return;
        }
        // Colour 0 is the builder's unset value and leaves the theme's text colour in place.
        if (color != 0) {
            button.setTextColor(color);
        }
        if (hasListener(action)) {
            // Replacing the view's click listener bypasses the dismiss that AlertDialog adds, so
            // the listener alone decides whether to dismiss, for example after it has checked the
            // input.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClicked(action);
                }
            });
        }
    }

    /** Whether a listener is set for the button; a button without one dismisses the dialog. */
    protected boolean hasListener(DialogAction action) {
        // Dialog2 overrides this; since listenerOf is private, a subclass with other listeners
        // must override this and onButtonClicked together.
        return listenerOf(action) != null;
    }

    /**
     * Runs only for buttons that had a listener at onCreate; the null check covers a listener
     * cleared after that.
     */
    protected void onButtonClicked(DialogAction action) {
        OnConfirmListener listener = listenerOf(action);
        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    /**
     * Anything other than POSITIVE or NEGATIVE falls to the neutral listener.
     */
    private OnConfirmListener listenerOf(DialogAction action) {
        switch (action) {
            case POSITIVE:
                return builder.onPositive;
            case NEGATIVE:
                return builder.onNegative;
            default:
                return builder.onNeutral;
        }
    }

    /**
     * Maps the enum to AlertDialog's button constants; the result is null before onCreate or when
     * the button has no label.
     */
    public final Button getActionButton(DialogAction action) {
        switch (action) {
            case POSITIVE:
                return getButton(BUTTON_POSITIVE);
            case NEGATIVE:
                return getButton(BUTTON_NEGATIVE);
            default:
                return getButton(BUTTON_NEUTRAL);
        }
    }

    /**
     * Mutable holder with chaining setters, whose fields may also be set directly. The
     * AlertDialog2 constructor reads the texts and content once.
     */
    public static class AlertDialogBuilder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public View customView;
        public boolean wrapInScrollView;
        public RecyclerView.Adapter<?> adapter;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence neutralText;
        public int positiveColor;
        public int negativeColor;
        public int neutralColor;
        public OnConfirmListener onPositive;
        public OnConfirmListener onNegative;
        public OnConfirmListener onNeutral;
        public boolean cancelable = true;
        public ThemeMode theme;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder title(int resId) {
            // getText keeps any styling in the string resource.
            this.title = context.getText(resId);
            return this;
        }

        public AlertDialogBuilder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public AlertDialogBuilder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public AlertDialogBuilder positiveText(int resId) {
            this.positiveText = context.getText(resId);
            return this;
        }

        /** A plain message under the title. */
        public AlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setPositiveButtonText(int resId) {
            return positiveText(resId);
        }

        /** The host's theme colour, which the buttons take. */
        public AlertDialogBuilder setThemeColor(int color) {
            this.positiveColor = color;
            this.negativeColor = color;
            this.neutralColor = color;
            return this;
        }

        public AlertDialogBuilder negativeText(int resId) {
            this.negativeText = context.getText(resId);
            return this;
        }

        public AlertDialogBuilder neutralText(int resId) {
            this.neutralText = context.getText(resId);
            return this;
        }

        public AlertDialogBuilder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public AlertDialogBuilder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public AlertDialogBuilder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }
    }
}
