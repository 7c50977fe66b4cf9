package contract;

import androidx.core.util.Pair;

import app.mvp.MvpView;
import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.List;

/**
 * The view of FileExplorerPresenter: shows the entries loaded for a path and the progress and
 * results of compressing and extracting, and takes the folder's name as its title.
 */
public interface FileExplorerView extends MvpView {
    void showLoadResult(String path, Pair<CloudProvider, List<LayoutElement>> data);

    void onLoadFinished();

    void showCompressProgress();

    void showExtractProgress();

    void onCompressFinished(boolean success);

    void onDecompressFinished(boolean success);

    void setTitle(String title);
}
