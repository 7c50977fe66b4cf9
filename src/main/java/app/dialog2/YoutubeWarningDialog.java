/*
 * Shows a warning with four tappable layers, each tied to a fixed site address. A tap opens that
 * address in a new window of MainActivity, in incognito when the current tab is incognito, and
 * then closes the dialog. The fragment is its own click listener and matches the tapped view
 * against the stored layers by identity.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;

import app.download.retry.DownloadRetryController;
import app.prefs.BrowserPrefs;
import ui.dialog.DialogHostFragment;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import one.browser.video.downloader.web.navigation.R;

public class YoutubeWarningDialog extends DialogHostFragment implements View.OnClickListener{

    public Layer facebookLayer;
    public Layer instagramLayer;
    public Layer dailymotionLayer;
    public Layer vimeoLayer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_youtube_warning, container);

        facebookLayer = root.findViewById(R.id.layer_facebook);
        instagramLayer = root.findViewById(R.id.layer_instagram);
        dailymotionLayer = root.findViewById(R.id.layer_dailymotion);
        vimeoLayer = root.findViewById(R.id.layer_vimeo);

        facebookLayer.setOnClickListener(this);
        instagramLayer.setOnClickListener(this);
        dailymotionLayer.setOnClickListener(this);
        vimeoLayer.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // With any other host activity no window opens, but the dialog is still dismissed.
        if (getActivity() instanceof MainActivity) {
            // The incognito flag is read using the retry controller's context, not the tapped
            // view's context directly.
            boolean incognito = BrowserPrefs.isCurrentTabInIncognito(DownloadRetryController.getInstance(v.getContext()).context);
            if (v == facebookLayer) {
                ((MainActivity) getActivity()).onCreateNewWindow(0L, null,"https://m.facebook.com/",incognito);
            } else if (v == instagramLayer) {
                ((MainActivity) getActivity()).onCreateNewWindow(0L, null,"https://www.instagram.com/",incognito);
            } else if (v == dailymotionLayer) {
                ((MainActivity) getActivity()).onCreateNewWindow(0L, null,"https://www.dailymotion.com/",incognito);
            } else if (v == vimeoLayer) {
                ((MainActivity) getActivity()).onCreateNewWindow(0L, null,"https://vimeo.com/watch/",incognito);
            }
        }
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
