package am.planogr.corelib.assetmanager;

/**
 * A loaded asset: the loaded object (a bitmap or a file) and what kind of asset it is.
 */
public class EditorAsset<T> {
    private final T rawObject;
    private final String type;

    public EditorAsset(T rawObject, String type) {
        this.rawObject = rawObject;
        this.type = type;
    }

    public T getRawObject() {
        return rawObject;
    }

    public String getType() {
        return type;
    }
}
