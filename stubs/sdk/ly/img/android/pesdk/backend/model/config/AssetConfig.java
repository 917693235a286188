// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the settings list's asset maps, one per asset class.
package ly.img.android.pesdk.backend.model.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AssetConfig {
    private final Map<Class<?>, AssetMap<?>> maps = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> AssetMap<T> getAssetMap(Class<T> assetClass) {
        return (AssetMap<T>) maps.computeIfAbsent(assetClass, c -> new AssetMap<T>());
    }

    public static class AssetMap<T> extends ArrayList<T> {
        @SafeVarargs
        public final void add(T... assets) {
            addAll(Arrays.asList(assets));
        }
    }
}
