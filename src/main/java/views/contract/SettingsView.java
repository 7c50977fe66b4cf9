/*
 * MvpView contract for a settings screen: loading and hidden states, a nullable value with a
 * toggle flag, id-keyed toggles, and non-null text and messages.
 */
package views.contract;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.MvpView;

public interface SettingsView extends MvpView {
    void showSettingsLoading();
    void showSettingValue(@Nullable String value, boolean toggle);
    void showSettingText(@NonNull String text);
    void showSettingToggle(int id, boolean value);
    Context getContext();
    void hideSettings();
    void showSettingMessage(@NonNull String message);
}
