/*
 * Glide data-fetcher callback bound to one load request of a decode job. It passes success or
 * failure on to the job's callback only while the job's current request is this same request
 * object. Cacheable non-null data is parked on the job for a rescheduled run. Other data goes
 * straight to onDataFetcherReady together with the job's current key.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;

import model.DataLoader.LoadData;

public final class FetchCallback implements DataFetcher.DataCallback<Object> {
    public final DecodeJob decodeJob;
    public final LoadData loadRequest;

    public FetchCallback(DecodeJob decodeJob, LoadData loadRequest) {
        this.decodeJob = decodeJob;
        this.loadRequest = loadRequest;
    }

    @Override
    public final void onDataReady(@Nullable Object data) {
        // This is a reference comparison: when currentRequest is null or a different object, the
        // result is ignored.
        if (decodeJob.currentRequest != null && decodeJob.currentRequest == loadRequest) {
            // Cacheable data is kept and the job is rescheduled to write it to the cache first
            if (data != null && decodeJob.helper.cachePolicy.cachesData(this.loadRequest.fetcher.getDataSource())) {
                decodeJob.dataToCache = data;
                decodeJob.callback.reschedule();
            } else {
                // Null data also lands here and is passed on as is, together with the fetcher's
                // data source.
                decodeJob.callback.onDataFetcherReady(loadRequest.sourceKey, data, this.loadRequest.fetcher,
                        this.loadRequest.fetcher.getDataSource(), decodeJob.currentKey);
            }
        }
    }

    @Override
    public final void onLoadFailed(@NonNull Exception e) {
        if (decodeJob.currentRequest != null && decodeJob.currentRequest == loadRequest) {
            // Failures use the same request check, and the job's current key travels with the
            // exception.
            decodeJob.callback.onDataFetcherFailed(decodeJob.currentKey, e, this.loadRequest.fetcher,
                    this.loadRequest.fetcher.getDataSource());
        }
    }
}
