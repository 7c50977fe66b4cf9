package viewmodel.contracts;

import androidx.lifecycle.MutableLiveData;
import app.mvp2.Presenter;

/**
 * The getters return MutableLiveData holders. The UI methods report page, tab, retry and refresh actions.
 */
public interface LiveDataOwnerView extends Presenter {

  // LiveData

  public MutableLiveData getLoadingLiveData();

  public MutableLiveData getErrorLiveData();

  public MutableLiveData getTitleLiveData();

  public MutableLiveData getSubtitleLiveData();

  public MutableLiveData getStatusLiveData();

  // UI

  public void setSelectedPage(final int position);

  public void setSelectedTab(final int position);

  public void onRetry();

  public void onRefresh();
}
