/*
 * Gson model for a page of products with page, limit, total and pages counters; each getter turns
 * a missing value into 0 or an empty list.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ProductSet {
    @Expose
    private Integer page;

    @Expose
    private Integer limit;

    @Expose
    private Integer total;

    @Expose
    private Integer pages;

    @Expose
    @SerializedName("items")
    private List<Product> items;

    /**
     * Has no annotation or setter in this class, and getProductFilter returns it as is, possibly
     * null.
     */
    private ProductFilter productFilter;

    public Integer getPage() {
        return page == null ? 0 : page;
    }

    public Integer getLimit() {
        return limit == null ? 0 : limit;
    }

    public Integer getPages() {
        return pages == null ? 0 : pages;
    }

    public Integer getTotal() {
        return total == null ? 0 : total;
    }

    public List<Product> getItems() {
        return items == null ? Collections.emptyList() : items;
    }

    public ProductFilter getProductFilter() {
        return productFilter;
    }
}
