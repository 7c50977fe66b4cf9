/*
 * Plain no-title dialog that only shows the preparing-ads layout, without the countdown logic of
 * the base countdown class.
 */
package app.ads.countdown;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public final class PreparingAdsDialog extends ThemedDialogBuilder
{

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PreparingAdsDialog);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // With a non-null container the inflated view is attached to it and the container itself
        // is returned, as LayoutInflater.inflate(int, ViewGroup) does.
        return inflater.inflate(R.layout.dialog_preparing_ads, container);
    }
}
