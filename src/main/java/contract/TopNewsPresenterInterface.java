package contract;

import androidx.annotation.Nullable;

import app.mvp2.Presenter;

/**
 * The top news presenter as its screen sees it.
 */
public interface TopNewsPresenterInterface extends Presenter {

    void loadTopNews(@Nullable String categoryId, boolean isFirst);
}
