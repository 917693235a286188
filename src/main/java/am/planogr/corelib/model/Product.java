/*
 * Parcelable product with ids, texts, prices and flags, plus nested variant products parceled
 * recursively through the same CREATOR. Identity rests on externalId alone, because equals and
 * hashCode ignore every other field. Two products with the same externalId but different prices or
 * ids count as one in sets and lists, and two with a null externalId are equal. The Parcel
 * constructor must read fields in the order writeToParcel writes them. The display helpers format
 * with Locale.US, so the decimal separator is a dot.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A product that can be tagged on a post. A multi product holds its variants as nested
 * products. Products are equal when their external ids are.
 */
public class Product implements Parcelable {
    private String id, externalId, affiliateProductId, name, description, brand, advertiser, currency, sku;
    private String thumbnailUrl, largeUrl;
    /**
     * Primitive doubles: a product never given a price or commission holds 0.0, which
     * getDisplayPrice shows as 0.00.
     */
    private double price, commission;
    private boolean multi, favorited, affiliate;
    /**
     * Variants of a multi product; each one is a full Product and can hold its own nested list.
     */
    private List<Product> nestedProducts;

    public Product() {
    }

    protected Product(Parcel in) {
        id = in.readString();
        externalId = in.readString();
        affiliateProductId = in.readString();
        name = in.readString();
        description = in.readString();
        brand = in.readString();
        advertiser = in.readString();
        currency = in.readString();
        sku = in.readString();
        thumbnailUrl = in.readString();
        largeUrl = in.readString();
        price = in.readDouble();
        commission = in.readDouble();
        multi = in.readByte() != 0;
        favorited = in.readByte() != 0;
        affiliate = in.readByte() != 0;
        // Reads the nested list with this class's own CREATOR; a null list written by
        // writeTypedList comes back as null, not empty.
        nestedProducts = in.createTypedArrayList(CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getAffiliateProductId() {
        return affiliateProductId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSku() {
        return sku;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    /** The price with its currency, for example "USD 19.99". */
    public String getDisplayPrice() {
        // With a null currency and price 5 the format gives " 5.00", and trim leaves "5.00".
        return String.format(Locale.US, "%s %.2f", currency == null ? "" : currency, price).trim();
    }

    public String getDisplayCommission() {
        // commission is already a percentage: 12.5 becomes "12.50%", and %% prints the percent
        // sign.
        return String.format(Locale.US, "%.2f%%", commission);
    }

    public boolean isMulti() {
        return multi;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isAffiliate() {
        return affiliate;
    }

    public List<Product> getNestedProducts() {
        // A null list yields a new empty list on each call, and changes to that list are not kept.
        return nestedProducts == null ? new ArrayList<>() : nestedProducts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        return Objects.equals(externalId, ((Product) o).externalId);
    }

    @Override
    public int hashCode() {
        // Matches equals: Objects.hashCode gives 0 for a null externalId.
        return Objects.hashCode(externalId);
    }

    @Override
    public String toString() {
        // Returns the name, or an empty string when there is none, so printing a product never
        // shows null.
        return name == null ? "" : name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(externalId);
        dest.writeString(affiliateProductId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(brand);
        dest.writeString(advertiser);
        dest.writeString(currency);
        dest.writeString(sku);
        dest.writeString(thumbnailUrl);
        dest.writeString(largeUrl);
        dest.writeDouble(price);
        dest.writeDouble(commission);
        dest.writeByte((byte) (multi ? 1 : 0));
        dest.writeByte((byte) (favorited ? 1 : 0));
        dest.writeByte((byte) (affiliate ? 1 : 0));
        dest.writeTypedList(nestedProducts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used both by the system and by the Parcel constructor for nested products.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
