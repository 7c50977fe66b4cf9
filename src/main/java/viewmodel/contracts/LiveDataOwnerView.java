package viewmodel.contracts;

import androidx.lifecycle.a0_2;
import app.mvp2.Presenter;

/**
 * The getters return a0_2 holders. The UI methods report page, tab, retry and refresh actions.
 */
public interface LiveDataOwnerView extends Presenter {

  // LiveData

  public a0_2 getLoadingLiveData();

  public a0_2 getErrorLiveData();

  public a0_2 getTitleLiveData();

  public a0_2 getSubtitleLiveData();

  public a0_2 getStatusLiveData();

  // UI

  public void setSelectedPage(final int position);

  public void setSelectedTab(final int position);

  public void onRetry();

  public void onRefresh();
}
