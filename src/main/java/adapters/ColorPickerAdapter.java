/*
 * Shows color resource ids as checkable circles and reacts to a tap by saving the chosen color
 * into one slot of the user's color preferences. getView checks the circle whose resolved color
 * equals selectedColor. onItemClick updates selectedColor and casts the callback to
 * BillingCaptureHandler to find the host, the current colors and the preference key. It then
 * stores a new UserColorPreferences, dismisses the host's dialog if there is one and refreshes the
 * host.
 */
package adapters;

import app.media.ui.BillingCaptureHandler;

import app.settings.AppSettings;

import customization.ColorSettingsHost;

import dialogs.AlertDialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.jalnolin.ui.colors.UserColorPreferences;
import com.jalnolin.ui.views.CheckableCircleView;

public final class ColorPickerAdapter extends ArrayAdapter<Integer>
        implements AdapterView.OnItemClickListener {

    /**
     * Holds a resolved color value, not a resource id, so it is compared against getColor results
     * in getView.
     */
    public int selectedColor;
    /**
     * Must be assigned before the first getView call that has no reusable view.
     */
    public LayoutInflater inflater;
    public ColorPickerCallback callback;
    /**
     * Each element of colors is a color resource id; getView and onItemClick both resolve it with
     * getColor.
     */
    public ColorPickerAdapter(Context context, int layoutElementId, Integer[] colors) {
        super(context, layoutElementId, colors);
    }

    @Override
    public @NonNull View getView(int position, View view, @NonNull ViewGroup parent) {

        // A passed-in view is reused only if it is already a CheckableCircleView; anything else
        // causes a fresh inflation with attachToRoot false.
        CheckableCircleView circleView;
        // can we reuse the view?
        if (view != null && view instanceof CheckableCircleView)
            // we have a recycled view, no need to inflate
            circleView = (CheckableCircleView)view;
        else // inflate a new view
            circleView = (CheckableCircleView) inflater.inflate(2131558841, parent, false);

        // get the color for this element
        final int color = getContext().getColor(getItem(position));

        // check if it's selected
        circleView.setChecked(color == selectedColor);
        circleView.setColor(color);

        return circleView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedColor is updated before the save so that later getView calls check this circle
        // and no other.
        selectedColor = getContext().getColor(getItem(position));
        ((CheckableCircleView)view).setChecked(true);

        int color = selectedColor;
        // The callback must be a BillingCaptureHandler, otherwise this cast throws
        // ClassCastException.
        BillingCaptureHandler handler = (BillingCaptureHandler) callback;
        ColorSettingsHost host = (ColorSettingsHost) handler.host;
        UserColorPreferences current = (UserColorPreferences) handler.colors;
        String key = (String) handler.key;
        // All three current values are copied first, so the saved object keeps the two slots that
        // are not being edited.
        int skinTwo = current.skinTwo;
        int accent = current.accent;
        int iconSkin = current.iconSkin;
        // only the color of the edited preference is replaced
        switch (key) {
            case "icon_skin":
                iconSkin = color;
                break;
            case "accent_skin":
                accent = color;
                break;
            case "skin_two":
                skinTwo = color;
                break;
            // An unknown key changes nothing, yet a new preference object equal to the current one
            // is still saved.
            default:
                break;
        }
        // The save happens before the dialog is dismissed and refresh runs, so refresh sees the
        // stored colors.
        AppSettings.getInstance().colorStore.save(host.preferences,
                new UserColorPreferences(skinTwo, accent, iconSkin));
        AlertDialog2 dialog = host.dialog;
        if (dialog != null)
            dialog.dismiss();
        host.refresh();
    }

    /**
     * Empty marker type; onItemClick depends on the concrete class behind it.
     */
    public interface ColorPickerCallback {

    }
}
