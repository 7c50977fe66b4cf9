package holders;

import android.view.View;
import android.widget.TextView;

import one.browser.video.downloader.web.navigation.R;

/** The views of one app row of adapters.AppDataAdapter: the row, the app's name and its details. */
public final class AppDataHolder {
    public final View itemView;
    public final TextView nameText;
    public final TextView detailText;

    public AppDataHolder(View view) {
        itemView = view;
        nameText = view.findViewById(R.id.tv_title);
        detailText = view.findViewById(R.id.tv_file_size);
    }
}
