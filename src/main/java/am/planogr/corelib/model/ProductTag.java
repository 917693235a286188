/*
 * Parcelable pairing of a Product with a Tag position, which toIgShop converts into an IgShopTag
 * carrying the product's id, external id, name, thumbnail and the tag's percent coordinates. The
 * inherited id is written to and read from a Parcel together with the product and tag, in the same
 * order both ways.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ProductTag extends BaseModel implements Parcelable {
    private Product product;
    private Tag tag;

    public ProductTag(Product product, Tag tag) {
        this.product = product;
        this.tag = tag;
    }

    protected ProductTag(Parcel in) {
        id = in.readString();
        product = in.readParcelable(Product.class.getClassLoader());
        tag = in.readParcelable(Tag.class.getClassLoader());
    }

    public static final Creator<ProductTag> CREATOR = new Creator<ProductTag>() {
        @Override
        public ProductTag createFromParcel(Parcel in) {
            return new ProductTag(in);
        }

        @Override
        public ProductTag[] newArray(int size) {
            return new ProductTag[size];
        }
    };

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductTag) {
            ProductTag that = (ProductTag)o;
            // Both product and tag must be non-null on this side, since equals is called on them
            // directly.
            return this.product.equals(that.product) && this.tag.equals(that.tag);
        }
        return false;
    }

    public IgShopTag toIgShop() {
        IgShopTag igShopTag = new IgShopTag();
        // The id is null when the product id is empty or equals the external id ignoring case,
        // e.g. id abc with external id ABC; otherwise it must parse as an integer, so id 42
        // becomes 42 and a non-numeric id makes Integer.valueOf throw.
        igShopTag.setId(TextUtils.isEmpty(product.getId()) ||
                product.getId().equalsIgnoreCase(product.getExternalId()) ? null
                : Integer.valueOf(product.getId()));
        igShopTag.setTag(product.getExternalId());
        igShopTag.setLabel(product.getName());
        igShopTag.setImageUrl(product.getThumbnailUrl());
        igShopTag.setPercentX(tag.getPercentX());
        igShopTag.setPercentY(tag.getPercentY());
        return igShopTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.tag, flags);
    }
}
