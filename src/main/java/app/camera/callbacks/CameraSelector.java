/*
 * Chooses cameras by passing their info objects through an ordered chain of filters. The two
 * prebuilt selectors each hold one lens-facing filter, set to 0 and 1 respectively.
 * filterCameraInfos maps cameras to their info, runs filter, and keeps the cameras whose info
 * survived, in input order. getLensFacing reads the lens requirement back out of the filters and
 * rejects conflicting values.
 */
package app.camera.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.impl.CameraInternal;
import app.camera.impl.LensFacingCameraFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraSelector {

    @NonNull
    public static final CameraSelector DEFAULT_FRONT_CAMERA;

    @NonNull
    public static final CameraSelector DEFAULT_BACK_CAMERA;

    /**
     * Insertion-ordered, so filters run in the order they were added; each default selector
     * assigns this field after construction.
     */
    public LinkedHashSet<CameraFilter> cameraFilters;

    static {
        LinkedHashSet<CameraFilter> frontFilters = new LinkedHashSet<>();
        LensFacingCameraFilter frontFilter = new LensFacingCameraFilter();
        frontFilter.lensFacing = 0;
        frontFilters.add(frontFilter);
        CameraSelector frontSelector = new CameraSelector(0);
        frontSelector.cameraFilters = frontFilters;
        DEFAULT_FRONT_CAMERA = frontSelector;
        LinkedHashSet<CameraFilter> backFilters = new LinkedHashSet<>();
        LensFacingCameraFilter backFilter = new LensFacingCameraFilter();
        backFilter.lensFacing = 1;
        backFilters.add(backFilter);
        CameraSelector backSelector = new CameraSelector(0);
        backSelector.cameraFilters = backFilters;
        DEFAULT_BACK_CAMERA = backSelector;
    }

    @NonNull
    public final LinkedHashSet<CameraInternal> filterCameraInfos(@NonNull LinkedHashSet<CameraInternal> linkedHashSet) {
        // Info objects are collected first because the filters work on info, not on cameras, and
        // must see the whole list at once.
        ArrayList arrayList = new ArrayList<>();
        Iterator<CameraInternal> iterator = linkedHashSet.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().getCameraInfo());
        }
        List filtered = this.filter(arrayList);
        LinkedHashSet<CameraInternal> linkedHashSet2 = new LinkedHashSet<>();
        // Iterating the original set keeps its order; a camera stays when its info is contained in
        // the filtered list, compared with equals.
        for (CameraInternal camera : linkedHashSet) {
            if (!filtered.contains(camera.getCameraInfo())) continue;
            linkedHashSet2.add(camera);
        }
        return linkedHashSet2;
    }

    @NonNull
    public final List filter(@NonNull ArrayList list) {
        // Each filter receives an unmodifiable view of the previous result, so it has to return a
        // new list rather than edit in place; the copy also leaves the caller's list untouched.
        List result = new ArrayList(list);
        for (CameraFilter filter : this.cameraFilters) {
            result = filter.filter(Collections.unmodifiableList(result));
        }
        // retainAll drops anything a filter added that was not in the input, so the result is
        // always a subset of the original list; with no filters the copy comes back unchanged.
        result.retainAll(list);
        return result;
    }

    @Nullable
    public final Integer getLensFacing() {
        // Only LensFacingCameraFilter entries count: two filters both set to 1 return 1, filters
        // set to 0 and 1 throw, and a set with no such filter returns null.
        Iterator it = this.cameraFilters.iterator();
        Integer num = null;
        while (it.hasNext()) {
            CameraFilter cameraFilter = (CameraFilter) it.next();
            if (cameraFilter instanceof LensFacingCameraFilter) {
                Integer num2 = ((LensFacingCameraFilter) cameraFilter).lensFacing;
                if (num == null) {
                    num = num2;
                } else if (!num.equals(num2)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                }
            }
        }
        return num;
    }

    public CameraSelector() {
        throw null;
    }

    public CameraSelector(int i) {}
}
