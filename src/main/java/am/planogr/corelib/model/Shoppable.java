package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The shop link of a schedule: its url and the products tagged on each asset, keyed by the
 * asset's tag.
 */
public class Shoppable implements Parcelable {
    private String id;
    private String url;
    private Boolean isPublic;
    private List<ProductTag> tags = new ArrayList<>();
    private Map<String, List<ProductTag>> assetTags = new LinkedHashMap<>();

    public Shoppable() {
    }

    /** A copy whose tag lists can be edited without touching the original's. */
    public Shoppable(Shoppable other) {
        id = other.id;
        url = other.url;
        isPublic = other.isPublic;
        tags = new ArrayList<>(other.getTags());
        for (Map.Entry<String, List<ProductTag>> entry : other.assetTags.entrySet()) {
            assetTags.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    protected Shoppable(Parcel in) {
        id = in.readString();
        url = in.readString();
        byte pub = in.readByte();
        isPublic = pub == 2 ? null : pub == 1;
        tags = in.createTypedArrayList(ProductTag.CREATOR);
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            assetTags.put(in.readString(), in.createTypedArrayList(ProductTag.CREATOR));
        }
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPublic() {
        return isPublic != null && isPublic;
    }

    public List<ProductTag> getTags() {
        if (tags == null) tags = new ArrayList<>();
        return tags;
    }

    public void setTags(List<ProductTag> tags) {
        this.tags = tags;
    }

    /** The products tagged on this asset; the list is live, so changes to it are kept. */
    public List<ProductTag> getProductTags(ScheduleAsset asset) {
        if (assetTags == null) assetTags = new LinkedHashMap<>();
        List<ProductTag> list = assetTags.get(asset.getTag());
        if (list == null) {
            list = new ArrayList<>();
            assetTags.put(asset.getTag(), list);
        }
        return list;
    }

    public void addProductTag(ScheduleAsset asset, ProductTag productTag) {
        getProductTags(asset).add(productTag);
    }

    /** Adds an Instagram shopping tag of the asset as a product tag. */
    public void addData(ScheduleAsset asset, IgShopTag tag) {
        addProductTag(asset, tag.toProductTag());
    }

    public List<IgShopTag> getIgProductTags(ScheduleAsset asset) {
        List<IgShopTag> list = new ArrayList<>();
        for (ProductTag productTag : getProductTags(asset)) {
            list.add(productTag.toIgShop());
        }
        return list;
    }

    /** The number of products tagged over all assets. */
    public int getAllTagsSize() {
        int size = 0;
        if (assetTags != null) {
            for (List<ProductTag> list : assetTags.values()) size += list.size();
        }
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Shoppable)) return false;
        Shoppable that = (Shoppable) o;
        return Objects.equals(url, that.url) && Objects.equals(getTags(), that.getTags())
                && Objects.equals(assetTags, that.assetTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, getTags(), assetTags);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeByte((byte) (isPublic == null ? 2 : isPublic ? 1 : 0));
        dest.writeTypedList(getTags());
        dest.writeInt(assetTags == null ? 0 : assetTags.size());
        if (assetTags != null) {
            for (Map.Entry<String, List<ProductTag>> entry : assetTags.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeTypedList(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Shoppable> CREATOR = new Creator<Shoppable>() {
        @Override
        public Shoppable createFromParcel(Parcel in) {
            return new Shoppable(in);
        }

        @Override
        public Shoppable[] newArray(int size) {
            return new Shoppable[size];
        }
    };
}
