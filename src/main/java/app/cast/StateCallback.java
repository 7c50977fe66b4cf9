/*
 * Three roles on two untyped fields. As ObservableOnSubscribe it emits TRUE when the FavoriteDao
 * finds an id above -1 for the content string, and FALSE otherwise. As OnFileFound it binds the
 * found file to a FileListAdapter holder. As ResultCallback it stores a reported CastPlayerState
 * in the controller and forwards it.
 */
package app.cast;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import adapter.FileListAdapter;

import app.lifecycle2.Logger2;

import app.cast.core.ResultCallback;

import app.favorites.FavoriteDao;

import com.jalnolin.filesystem.OnFileFound;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.cast.state.CastPlayerState;

public final class StateCallback implements ResultCallback, ObservableOnSubscribe<Boolean>, OnFileFound {
    public final Object first;
    public final Object second;

    public StateCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        FavoriteDao dao = (FavoriteDao) first;
        String code = (String) this.second;
        Logger2 presenterLog = ScanResultProductPresenter.LOG;
        // An id of 0 or more counts as present, and -1 or less as absent. One item is emitted and
        // the emitter is not completed.
        if (dao.findIdByContent(code) > -1L) {
            emitter.onNext(Boolean.TRUE);
            return;
        }
        emitter.onNext(Boolean.FALSE);
    }

    @Override
    public void onFileFound(HybridFileParcelable parcelable) {
        FileListAdapter.bindFile((FileListAdapter) first, (FileListAdapter.Holder) second, parcelable);
    }

    @Override
    public void onResult(Object obj) {
        // The state is assigned before forwarding, so the receiver already sees controller.state
        // updated.
        CastController controller = (CastController) first;
        ((ResultCallback) second).onResult(controller.state = (CastPlayerState) obj);
    }
}
