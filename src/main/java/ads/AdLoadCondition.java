package ads;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import adtype.AdType;

/**
 * The ad context that AdsManager holds: whether an ad type may load now, and the content URLs sent
 * with ad requests. The decompiled files named it AdContext and DravoVex too; ads2.AdLoadPolicy
 * implements it.
 */
public interface AdLoadCondition {
    ArrayList<String> getContentUrls();

    boolean shouldLoad(@NonNull AdType adType);
}
