package contract;

import androidx.core.util.Pair;

import app.mvp.MvpView;
import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.List;

/**
 * The view of DirectoryPresenter: shows the entries loaded for a path and ends the progress.
 */
public interface DirectoryView extends MvpView {
    void showLoadResult(String path, Pair<CloudProvider, List<LayoutElement>> data);

    void onLoadFinished();
}
