/*
 * Receives one page of schedules from a paged JSON response, along with its paging counters. Every
 * getter replaces a missing value with 0 or an empty list.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ScheduleSet {

    @Expose
    private Integer page;

    @Expose
    private Integer limit;

    @Expose
    private Integer pages;

    @Expose
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<Schedule> items;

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

    public List<Schedule> getItems() {
        // `Collections.emptyList()` is immutable, so adding to the result when items were missing
        // throws `UnsupportedOperationException`.
        return items == null ? Collections.<Schedule> emptyList() : items;
    }
}
