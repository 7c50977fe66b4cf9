package app.appslist;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The legacy file manager's connection settings screen, as its click listener uses it: the text
 * that shows the password, plain or masked, and the eye icon beside it.
 */
public class EditFieldFragment extends Fragment {
    public TextView valueText;
    public ImageView visibilityIcon;
}
