package app.appslist;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The broadcast test screen: app.usage.AppActionListener sends the chosen broadcast from it and
 * resets its five text views (status, extra, time, count, value).
 */
public class DownloadTabFragment extends Fragment {
    public TextView statusText;
    public TextView extraText;
    public TextView timeText;
    public TextView countText;
    public TextView valueText;
}
