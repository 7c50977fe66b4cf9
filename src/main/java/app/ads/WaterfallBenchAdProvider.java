/*
 * Bench provider whose load parameter is a list of AdLayer entries. parseLayers builds that list
 * from a config's "layers" array, loadInternal passes it to a new thread, loadLayer is the
 * per-layer hook subclasses implement, and the AdLoadResultCallback for a successful layer stores
 * it as currentLayer, whose value getRevenue reports.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import app.remoteconfig.ConfigValue;
import app.remoteconfig.JsonConfig;

import com.adjust.sdk.r0_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class WaterfallBenchAdProvider extends BaseRetryBenchAdProvider<List<AdLayer>> {

    public static final Logger2 WATERFALL_LOG = new Logger2("BaseWaterfallBenchAdProvider");
    public AdLayer currentLayer;

    public WaterfallBenchAdProvider(String str, Serializable serializable) {
        super(str, serializable);
    }

    @Override
    public final double getRevenue() {
        AdLayer adLayer = currentLayer;
        if (adLayer != null) {
            return adLayer.valueMillis / 1000;
        }
        return 0.0d;
    }

    /**
     * Returns null when "layers" is absent or yields no layer; entries for which getConfig returns
     * null are skipped, and each remaining one becomes an AdLayer with an ad unit id and a value.
     */
    public static ArrayList parseLayers(@NonNull JsonConfig jsonConfig) {
        ConfigValue array = jsonConfig.getArray("layers");
        if (array == null) {
            WATERFALL_LOG.debug("No json array for key 'layers'");
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < array.array.length(); i++) {
            JsonConfig config = array.getConfig(i);
            if (config != null) {
                AdLayer adLayer = new AdLayer();
                adLayer.adUnitId = config.getString("");
                adLayer.valueMillis = config.reader.getDouble("", config.json);
                arrayList.add(adLayer);
            }
        }
        if (!arrayList.isEmpty()) {
            return arrayList;
        }
        WATERFALL_LOG.error("Unable to get pangle params from json: " + array, null);
        return null;
    }

    public abstract void loadLayer(AdLayer adLayer, @NonNull AdLoadResultCallback adLoadResultCallback);

    @Override
    public final void loadInternal(@NonNull Object obj, @NonNull AdLoadErrorListener adLoadErrorListener) {
        // The Serializable param is cast back to the layer list before the thread starts.
        List list = (List) obj;
        new Thread(new r0_2(1, this, list)).start();
    }
}
