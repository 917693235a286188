/*
 * Wraps an optional sort position; `getSortOrder` reports -1 when no value was set.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;

public class SortOrder extends BaseModel {

    @Expose
    private Integer sortOrder;

    public Integer getSortOrder() {
        return sortOrder == null ? -1 : sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
}
