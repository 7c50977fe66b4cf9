/*
 * Drives a product scan result view and merges product data. Each view action returns early when
 * no view is attached. Otherwise it either starts a new Thread with a task object or builds an
 * RxJava Observable that runs on the io scheduler and delivers on the Android main thread. Those
 * observers re-read attachedView when a value arrives, so a view that detached in the meantime
 * gets nothing. mapRequest and mergeRequests combine two ProductInfo results field by field, and
 * both use mergeOffers for the shop offer lists.
 */
package com.welvelix.scanner.qrcode.main.ui.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.applovin.impl.eg_2;

import app.cast.ui.CastMediaView;
import app.cast.ui.CastArtworkView;
import app.favorites.FavoriteDao;
import app.favorites.ScanHistoryDao;
import app.cast.PlayCallback;
import app.cast.StateCallback;
import app.cast.BackgroundTask;
import app.lifecycle2.Logger2;
import qrscan.result.ProductInfo;
import app.tasks.BitmapSaveTask;
import app.tasks.EntryComparator;
import app.tasks.ScanPageTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.mvp2.BasePresenter;

public class ScanResultProductPresenter extends BasePresenter<CastMediaView>
        implements CastArtworkView {

    @Override
    public void showArtwork(final Drawable artUrl, final String id) {
        CastMediaView view = attachedView;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        final ScanHistoryDao dbHelper = new ScanHistoryDao(context);
        final Thread thread = new Thread(new BitmapSaveTask(dbHelper, id, artUrl, context));
        thread.start();
    }

    @Override
    public void showStatus(final String oldState, final String newState) {
        CastMediaView view = attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        final ScanHistoryDao dbHelper = new ScanHistoryDao(context);
        // newState is passed ahead of oldState, the reverse of this method's parameter order.
        final Thread thread = new Thread(new BackgroundTask(dbHelper, newState,
                oldState, 1));
        thread.start();
    }

    @Override
    public void showEmpty() {
        CastMediaView castMediaView = attachedView;
        if (castMediaView == null) {
            return;
        }
        // The view is only checked, not passed on; the task receives this presenter.
        final Thread thread = new Thread(new eg_2(this, 4));
        thread.start();
    }

    @Override
    public void showSubtitle(final String id) {
        CastMediaView castMediaView = attachedView;
        if (castMediaView == null) {
            return;
        }
        PlayCallback playCallback = new PlayCallback(castMediaView, id);
        // PlayCallback produces its value on an io thread; the observer below runs on the main
        // thread.
        Observable<?> observable = Observable.create(playCallback).subscribeOn(Schedulers.io());
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        observable.observeOn(observeScheduler).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object item) {
                ProductInfo productInfo = (ProductInfo) item;
                CastMediaView castMediaView1 = ScanResultProductPresenter.this.attachedView;
                if (castMediaView1 == null) {
                    return;
                }
                // A ProductInfo is shown as the request result; a null value falls back to
                // showProgress, the same view call used on error.
                if (productInfo != null) {
                    castMediaView1.showRequest(productInfo);
                } else {
                    castMediaView1.showProgress();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are logged, and the view, if still attached, gets showProgress.
                ScanResultProductPresenter.LOG.error(null, throwable);
                CastMediaView castMediaView1 = ScanResultProductPresenter.this.attachedView;
                if (castMediaView1 == null) {
                    return;
                }
                castMediaView1.showProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void showDuration(final String id) {
        CastMediaView castMediaView = attachedView;
        if (castMediaView == null) {
            return;
        }
        Context context = castMediaView.getContext();
        final FavoriteDao dbHelper = new FavoriteDao(context);
        StateCallback stateCallback = new StateCallback(dbHelper, id);
        Observable<?> observable = Observable.create(stateCallback).subscribeOn(Schedulers.io());
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        observable.observeOn(observeScheduler).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object item) {
                // The Boolean from StateCallback goes straight to setBuffering; errors below are
                // only logged and leave the view unchanged.
                Boolean res = (Boolean) item;
                CastMediaView castMediaView1 = ScanResultProductPresenter.this.attachedView;
                if (castMediaView1 == null) {
                    return;
                }
                castMediaView1.setBuffering(res);
            }

            @Override
            public void onError(Throwable throwable) {
                ScanResultProductPresenter.LOG.error(null, throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static final Logger2 LOG = Logger2.of(ScanResultProductPresenter.class);

    /**
     * Fills only those fields of productInfo's details that are null, taking them from result, so
     * existing values win; images are appended, and offers are merged with productInfo's list
     * first. With no details at all, result itself becomes the details object. productInfo is
     * changed in place and returned.
     */
    @Override
    public ProductInfo mapRequest(ProductInfo productInfo, ProductInfo.ProductDetails2 result) {
        if (productInfo.details == null) {
            productInfo.details = result;
            return productInfo;
        }

        if (productInfo.details.title == null) {
            productInfo.details.title = result.title;
        }
        if (productInfo.details.brand == null) {
            productInfo.details.brand = result.brand;
        }
        if (productInfo.details.manufacturer == null) {
            productInfo.details.manufacturer = result.manufacturer;
        }
        if (productInfo.details.model == null) {
            productInfo.details.model = result.model;
        }
        if (productInfo.details.images == null) {
            productInfo.details.images = result.images;
        } else {
            productInfo.details.images.addAll(result.images);
        }
        productInfo.details.offers = mergeOffers(productInfo.details.offers, result.offers);
        return productInfo;
    }

    /**
     * Reverses mapRequest's precedence: each non-null field of productInfo2 overwrites
     * productInfo1's, and productInfo2's offers go first into mergeOffers. If productInfo1 has no
     * details, productInfo2 is returned whole; otherwise productInfo1 is changed and returned.
     */
    @Override
    public ProductInfo mergeRequests(ProductInfo productInfo1, ProductInfo productInfo2) {
        if (productInfo1.details == null) {
            return productInfo2;
        }

        if (productInfo2.details != null) {
            if (productInfo2.details.title != null) {
                productInfo1.details.title = productInfo2.details.title;
            }
            if (productInfo2.details.brand != null) {
                productInfo1.details.brand = productInfo2.details.brand;
            }
            if (productInfo2.details.manufacturer != null) {
                productInfo1.details.manufacturer = productInfo2.details.manufacturer;
            }
            if (productInfo2.details.model != null) {
                productInfo1.details.model = productInfo2.details.model;
            }
            if (productInfo1.details.images == null) {
                productInfo1.details.images = productInfo2.details.images;
            } else {
                productInfo1.details.images.addAll(productInfo2.details.images);
            }
            productInfo1.details.offers = mergeOffers(productInfo2.details.offers, productInfo1
                    .details.offers);
        }
        return productInfo1;
    }

    @Override
    public void hideArtwork() {
        CastMediaView view = attachedView;
        if (view == null) {
            return;
        }
        // Starts a ScanPageTask built with this presenter on a new thread; the view is only
        // checked.
        final Thread thread = new Thread(new ScanPageTask(this, 0));
        thread.start();
    }

    /*
     * Keeps the first list's Amazon offer, lets the second list's eBay offer replace the first's,
     * skips offers already present with the same shop and price, then sorts the result.
     */
    public static List mergeOffers(List offers, List offers2) {
        // A null or empty side returns the other list itself, not a new list.
        if (offers == null || offers.size() == 0) {
            return offers2;
        }
        if (offers2 == null || offers2.size() == 0) {
            return offers;
        }
        List mergeOffers = new ArrayList();
        ProductInfo.ShopOffer amazonEntry = null;
        ProductInfo.ShopOffer eBayEntry = null;
        // Copies the first list in order, remembering its last offer for each of the two shop
        // names checked below.
        for (Object item : offers) {
            ProductInfo.ShopOffer shopOffer = (ProductInfo.ShopOffer) item;
            if ("amazon".equals(shopOffer.shopName)) {
                amazonEntry = shopOffer;
            }
            if ("eBay".equals(shopOffer.shopName)) {
                eBayEntry = shopOffer;
            }
            mergeOffers.add(shopOffer);
        }
        nextOffer:
        for (Object item : offers2) {
            ProductInfo.ShopOffer shopOffer = (ProductInfo.ShopOffer) item;
            // Skipped only when the first list had such an offer; otherwise the second list's
            // offer for this shop is added like any other.
            if ("amazon".equals(shopOffer.shopName) && amazonEntry != null) {
                continue;
            }
            if ("eBay".equals(shopOffer.shopName) && eBayEntry != null) {
                // remove targets the remembered object, so after the first removal later calls
                // find nothing; if the first list held several offers for this shop, only the last
                // is removed.
                mergeOffers.remove(eBayEntry);
            }
            int size = mergeOffers.size();
            if (size > 0) {
                // The duplicate check also covers offers already added from the second list.
                for (int i = 0; i < size; i++) {
                    ProductInfo.ShopOffer offer = (ProductInfo.ShopOffer) mergeOffers.get(i);
                    if (shopOffer.price == offer.price && shopOffer.shopName.equals(offer
                            .shopName)) {
                        continue nextOffer;
                    }
                }
            }
            mergeOffers.add(shopOffer);
        }
        // Example: first list [P(first shop,10), Q(second shop,12)], second list [R(first shop,9),
        // S(second shop,11), T(other,5)]. R is skipped, Q is removed and S added, and T is added,
        // giving P, S, T before the EntryComparator sort.
        Collections.sort(mergeOffers, new EntryComparator());
        return mergeOffers;
    }
}
