/*
 * A tab page fragment reads its tag and position from its arguments. Once its view exists, it asks
 * the hosting activity's TabHost to run a readiness task on the main thread. onTabReady and
 * onActive are empty hooks for subclasses to override.
 */
package tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.activity.BaseActivity;

import io.bidmachine.media3.exoplayer.drm.TabReadyRunnable;

import app.ui.fragment.DialogHostFragment;

public class TabFragment extends DialogHostFragment {

    public String tabTag;

    public int tabPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing FragmentTag yields null and a missing
        // FragmentPosition yields 0.
        tabTag = getArguments().getString("FragmentTag");
        tabPosition = getArguments().getInt("FragmentPosition");
    }

    /**
     * TabHost calls this when this page's tab is selected and the page already exists.
     */
    public void onTabReady() {/** Nothing **/}

    /** Called when the hosting activity resumes while this is the current tab. */
    public void onActive() {}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // A host that is not a BaseActivity, or one whose tabController is null, throws instead of
        // quietly skipping the readiness step.
        if (fragmentActivity instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) fragmentActivity;
            TabHost controller = activity.tabController;
            if (controller != null) {
                int position = tabPosition;
                TabHost.LOG.log("==> onTabFragmentReady, " + getClass().getSimpleName() + ", position: " + position);
                // Posting queues the task on the main looper, so it runs after the current
                // onViewCreated call has returned.
                controller.mainHandler.post(new TabReadyRunnable(2, controller, this));
                return;
            }
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        throw new IllegalStateException("The hosting activity must be ThinkTabActivity!");
    }
}
