/*
 * Runnable that runs one of two deferred calls, chosen by a type that each constructor fixes. Type
 * 0 passes its D5_2 target, flag and string to D5_2.b. Type 1 takes the default branch and
 * refreshes a news view with the presenter's tabs. The flag is used by both types, and field2
 * holds the string for type 0 and the NewsView for type 1.
 */
package app.dispatch4;

import com.inmobi.media.D5_2;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import app.download.view.NewsView;
import app.download2.TabController;
import app.lifecycle2.Logger2;
import app.settings.AppSettings;

import java.util.ArrayList;

public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean field;
    public final Object field2;

    public DeferredTask(D5_2 d5_2_a, boolean b_1, String str_1) {

        this.type = 0;
        this.target = d5_2_a;
        this.field = b_1;
        this.field2 = str_1;
    }

    @Override
    public final void run() {
        Object obj = this.field2;
        Object obj2 = this.target;
        switch (this.type) {
            case 0:
                boolean enabled = this.field;
                String str_1 = (String) obj;
                D5_2.b((D5_2) obj2, enabled, str_1);
                return;
            default:

                Logger2 mainPresenterlogger_a =  MainPresenter.LOG;
                MainPresenter mainPresenter_a = (MainPresenter) obj2;
                // Nothing is sent once the presenter has no view attached. The tabs and the stored
                // timestamp come from the presenter's tab controller, and the same flag goes both
                // to getTabs and to the view.
                if (((NewsView) mainPresenter_a.view) != null) {
                    TabController tabController_a = mainPresenter_a.initializer;
                    boolean flag = this.field;
                    ArrayList arrayList_a = tabController_a.getTabs(flag);
                    long timestamp = AppSettings.getTimestamp(tabController_a.context);

                    ((NewsView) obj).handleNewsMessage(arrayList_a, timestamp, flag,null);
                }
                return;
        }
    }

    public DeferredTask(MainPresenter mainPresenter_a, NewsView newsView_a, boolean z) {
        this.type = 1;
        this.target = mainPresenter_a;
        this.field2 = newsView_a;
        this.field = z;
    }
}
