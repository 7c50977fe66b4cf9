package ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.movecopy.DatabaseTableFragment;

import com.jalnolin.activities.DatabaseViewerActivity;

import one.browser.video.downloader.web.navigation.R;

public final class DatabaseItemClickListener implements AdapterView.OnItemClickListener {
    public final DatabaseViewerActivity activity;

    public DatabaseItemClickListener(DatabaseViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View view, int index, long id) {
        DatabaseViewerActivity activity = this.activity;
        FragmentManager fm = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = new DatabaseTableFragment();
        Bundle bundle = new Bundle();
        // The clicked position indexes activity.items directly, so that list must be in the
        // adapter's order.
        bundle.putString("table", activity.items.get(index));
        fragment.setArguments(bundle);
        // Add the table fragment and put the transaction on the back stack.
        transaction.add(R.id.content_frame, fragment, null);
        // Throws if the transaction forbids the back stack.
        transaction.addToBackStack(null);
        // Commits without allowing state loss, so a click after state is saved throws.
        transaction.commit();
    }
}
