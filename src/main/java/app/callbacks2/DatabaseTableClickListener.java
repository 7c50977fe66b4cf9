package app.callbacks2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import app.appslist.FileListFragment;

import com.jalnolin.activities.DatabaseViewerActivity;

/**
 * Opens the tapped table in a new FileListFragment and keeps the previous screen on the back
 * stack, so Back returns to the table list.
 */
public final class DatabaseTableClickListener implements AdapterView.OnItemClickListener {
    public final DatabaseViewerActivity activity;

    public DatabaseTableClickListener(DatabaseViewerActivity databaseViewerActivity) {
        this.activity = databaseViewerActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
        FileListFragment fileListFragment;
        int i3 = DatabaseViewerActivity.DEFAULT_VALUE;
        DatabaseViewerActivity databaseViewerActivity = this.activity;
        FragmentManager supportFragmentManager = databaseViewerActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        fileListFragment = new FileListFragment();
        Bundle bundle = new Bundle();
        // The clicked position indexes entries directly, so the list must show entries in the same
        // order.
        bundle.putString("table", databaseViewerActivity.entries.get(i2));
        fileListFragment.setArguments(bundle);
        // The fragment is added into the container rather than replacing its contents.
        transaction.add(2131362379, fileListFragment, (String) null);
        // Adds the transaction to the back stack and commits it. A normal commit, not one that
        // allows state loss, so it fails if the activity state is already saved.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
