package contract;

import app.mvp2.Presenter;
import app.vault.transfer.CloudProvider;

/**
 * The presenter behind the file explorer's directory list (DirectoryPresenter).
 */
public interface DirectoryPresenterContract extends Presenter {
    void setBucketId(long bucketId);

    void setSortArgs(CloudProvider sortOrder, boolean hasBucket, int selectCopyMode);

    void setCurrentPath(String path);

    void loadPath(String path);

    void onResume();
}
