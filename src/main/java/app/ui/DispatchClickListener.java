/*
 * Routes a click to one of two actions chosen by mode. Mode 0 is a row click in the
 * temperature-unit list: it maps the row to a unit, marks it selected in the dialog's adapter,
 * posts the unit as a fragment result under request_result and dismisses the dialog. Any other
 * mode is a living-index card click that opens the rain probability dialog on the main weather
 * screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog2.ChooseDarkModeDialog;
import app.lifecycle2.Logger2;

import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainLivingIndexAdapter;

import weather.rain.RainProbabilityFragment;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public DispatchClickListener(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:{
                // In mode 0, owner is the row's view holder and payload is the callback it was
                // built with. A null callback makes the click do nothing.
                TemperatureUnitAdapter.ChoiceViewHolder holder = (TemperatureUnitAdapter.ChoiceViewHolder) owner;
                TemperatureUnitAdapter.ChoiceCallback callback = (TemperatureUnitAdapter.ChoiceCallback) payload;
                if (callback != null) {
                    int position = holder.getAbsoluteAdapterPosition();
                    // Maps row position to unit: 1 gives 1 and 2 gives 2. Position 0, and any
                    // other value including NO_POSITION, stays 0.
                    int unit = 0;
                    if (position != 1) {
                        if (position == 2) {
                            unit = 2;
                        }
                    } else {
                        unit = 1;
                    }

                    ChooseDarkModeDialog dialog = ((com.ironsource.sdk.controller.b0_2) callback).a;
                    TemperatureUnitAdapter adapter = dialog.adapter;
                    // Setting selectedUnit before notifyDataSetChanged makes the rebind move the
                    // check mark to the chosen row.
                    adapter.selectedUnit = unit;
                    adapter.notifyDataSetChanged();
                    Bundle result = new Bundle();
                    result.putInt("bundle_choose_temperature_unit_mode", unit);
                    // The parent fragment manager gets the bundle under request_result, where a
                    // listener for that key reads bundle_choose_temperature_unit_mode.
                    dialog.getParentFragmentManager().setFragmentResult("request_result", result);
                    dialog.dismiss();
                    return;
                }
                return;
            }
            default:{
                WeatherMainLivingIndexAdapter adapter = (WeatherMainLivingIndexAdapter) this.owner;
                WeatherMainLivingIndexAdapter.NormalIndexViewHolder holder = (WeatherMainLivingIndexAdapter.NormalIndexViewHolder) payload;
                ArrayList livingIndexList = adapter.items;
                int position = holder.getBindingAdapterPosition();
                // The bounds check ignores clicks while the holder has no binding position (-1) or
                // after the list has shrunk.
                if (position >= 0 && position < livingIndexList.size()) {
                    WeatherMainLivingIndexAdapter.LivingIndexItem item = (WeatherMainLivingIndexAdapter.LivingIndexItem) livingIndexList.get(position);
                    WeatherMainActivity activity = (WeatherMainActivity) adapter.listener.target;
                    Logger2 logger = WeatherMainActivity.LOG;
                    // No dialog is shown on a finishing or destroyed activity, so the click is
                    // dropped then.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        String str = "WeatherRainProbabilityDetailDialogFragment";
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // The tag lookup keeps a second tap from adding another copy while one is
                        // already attached under that tag.
                        if (supportFragmentManager.findFragmentByTag(str) == null) {
                            RainProbabilityFragment comfortableTemperatureDetailDialogFragment = new RainProbabilityFragment();
                            if (!comfortableTemperatureDetailDialogFragment.isAdded() && !comfortableTemperatureDetailDialogFragment.isStateSaved()) {
                                comfortableTemperatureDetailDialogFragment.show(activity.getSupportFragmentManager(), str);
                            }
                        }
                    }
                }
                return;
            }

        }
    }
}
