/*
 * Sets the host toolbar's title from a "title" fragment argument while the fragment is being
 * created, for fragments built on the presenter base class.
 */
package app.appslist;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.jalnolin.activities.FileExplorerMainActivity;

import app.mvp2.Presenter;
import app.mvp.MvpFragment;

public class TitledFragment<P extends Presenter> extends MvpFragment<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title stays unchanged when there are no arguments, the title is null or empty, the
        // host is not FileExplorerMainActivity, or its toolbar is null.
        Bundle args = getArguments();
        if (args != null){
            String title = args.getString("title");
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(title)) {
                    if (getActivity() instanceof FileExplorerMainActivity) {
                        Toolbar toolbar = ((FileExplorerMainActivity) getActivity()).toolbar;
                        if (toolbar!=null) {
                            toolbar.setTitle(title);
                        }
                    }
                }
            }
        }
    }
}
