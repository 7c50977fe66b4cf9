/*
 * MVP view contract for a settings screen. It supplies a Context, shows non-null title and detail
 * text, reports opening and closing, and mirrors boolean states keyed by a nullable string or by a
 * button id.
 */
package weather.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.MvpView;

public interface SettingsView extends MvpView {
    Context getContext();

    void showTitle(@NonNull final String title);

    void showDetail(@NonNull final String detail);

    void onOpen();

    void onClose();

    void setFlag(@Nullable String key, boolean value);

    void setOption(int buttonId, boolean isCheck);
}
