/*
 * Parcelable set of four filter lists, for categories, advertisers, brands and prices. Lists start
 * empty, can be replaced through setters, copied list by list with the copy constructor, and
 * round-tripped through a Parcel in a fixed order. isEmpty, equals and hashCode treat the four
 * lists together, with equals and hashCode ignoring element order within each list.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;

public class ProductFilter implements Parcelable {
    private ArrayList<Filter> categoryFilters;
    private ArrayList<Filter> advertiserFilters;
    private ArrayList<Filter> brandFilters;
    private ArrayList<Filter> priceFilters;

    public ProductFilter() {
        categoryFilters = new ArrayList<>();
        advertiserFilters = new ArrayList<>();
        brandFilters = new ArrayList<>();
        priceFilters = new ArrayList<>();
    }

    /**
     * Each list is a new ArrayList, so adding or removing items in the copy leaves the source
     * lists unchanged, though the Filter objects themselves are shared.
     */
    public ProductFilter(ProductFilter o) {
        categoryFilters = new ArrayList<>(o.categoryFilters);
        advertiserFilters = new ArrayList<>(o.advertiserFilters);
        brandFilters = new ArrayList<>(o.brandFilters);
        priceFilters = new ArrayList<>(o.priceFilters);
    }

    /**
     * Reads the four lists in the order writeToParcel writes them; changing one order without the
     * other mixes categories, advertisers, brands and prices.
     */
    protected ProductFilter(Parcel in) {
        categoryFilters = in.createTypedArrayList(Filter.CREATOR);
        advertiserFilters = in.createTypedArrayList(Filter.CREATOR);
        brandFilters = in.createTypedArrayList(Filter.CREATOR);
        priceFilters = in.createTypedArrayList(Filter.CREATOR);
    }

    public static final Creator<ProductFilter> CREATOR = new Creator<ProductFilter>() {
        @Override
        public ProductFilter createFromParcel(Parcel in) {
            return new ProductFilter(in);
        }

        @Override
        public ProductFilter[] newArray(int size) {
            return new ProductFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(categoryFilters);
        dest.writeTypedList(advertiserFilters);
        dest.writeTypedList(brandFilters);
        dest.writeTypedList(priceFilters);
    }

    /**
     * Returns the live list, so callers can add filters in place.
     */
    public ArrayList<Filter> getCategoryFilters() {
        return categoryFilters;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up in this filter.
     */
    public void setCategoryFilters(ArrayList<Filter> categoryFilters) {
        this.categoryFilters = categoryFilters;
    }

    public ArrayList<Filter> getAdvertiserFilters() {
        return advertiserFilters;
    }

    public void setAdvertiserFilters(ArrayList<Filter> advertiserFilters) {
        this.advertiserFilters = advertiserFilters;
    }

    public ArrayList<Filter> getBrandFilters() {
        return brandFilters;
    }

    public void setBrandFilters(ArrayList<Filter> brandFilters) {
        this.brandFilters = brandFilters;
    }

    public ArrayList<Filter> getPriceFilters() {
        return priceFilters;
    }

    public void setPriceFilters(ArrayList<Filter> priceFilters) {
        this.priceFilters = priceFilters;
    }

    /**
     * True only when all four lists are empty; each list must be non-null.
     */
    public boolean isEmpty() {
        return this.categoryFilters.isEmpty() &&
                this.advertiserFilters.isEmpty() &&
                this.brandFilters.isEmpty() &&
                this.priceFilters.isEmpty();
    }

    /**
     * Compares sizes first, then checks that every filter here appears in the matching list there,
     * so [a, b] and [b, a] compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductFilter) {
            ProductFilter that = (ProductFilter)o;

            if (this.categoryFilters.size() != that.categoryFilters.size())
                return false;

            if (this.advertiserFilters.size() != that.advertiserFilters.size())
                return false;

            if (this.brandFilters.size() != that.brandFilters.size())
                return false;

            if (this.priceFilters.size() != that.priceFilters.size())
                return false;

            for (Filter filter : categoryFilters)
                if (!that.categoryFilters.contains(filter))
                    return false;

            for (Filter filter : advertiserFilters)
                if (!that.advertiserFilters.contains(filter))
                    return false;

            for (Filter filter : brandFilters)
                if (!that.brandFilters.contains(filter))
                    return false;

            for (Filter filter : priceFilters)
                if (!that.priceFilters.contains(filter))
                    return false;

            return true;
        }

        return false;
    }

    /**
     * Builds each list's hash from a HashSet, so element order does not change it, matching the
     * order-insensitive equals; each step multiplies by 31 before adding the next list.
     */
    @Override
    public int hashCode() {
        int result = new HashSet<>(categoryFilters).hashCode();
        result = 31 * result + new HashSet<>(advertiserFilters).hashCode();
        result = 31 * result + new HashSet<>(brandFilters).hashCode();
        result = 31 * result + new HashSet<>(priceFilters).hashCode();

        return result;
    }
}
