/*
 * Defines the contract for a product filter screen, split into view, presenter and interactor
 * roles. The presenter receives header taps, filter toggles and the clear, apply and close
 * actions. It drives the view through the set-filter, show, expanded and count-text calls. It also
 * asks the interactor for a fresh filter set each time the selection changes. The four int
 * constants tag which filter group an event belongs to.
 */
package am.planogr.planogram.products.filter;

import am.planogr.corelib.model.Filter;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.planogram.BaseMvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;

public interface ProductFilterMvp {

  /**
   * Source retention means the annotation only marks filterType parameters for tooling and is
   * dropped at compile time, so it does not limit which ints callers pass.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface FilterType {}
  /**
   * Group codes 0 to 3 are matched as switch cases in the presenter's onFilterSelected, and any
   * other value matches no case.
   */
  int FILTER_CATEGORY = 0;
  int FILTER_ADVERTISER = 1;
  int FILTER_BRAND = 2;
  int FILTER_PRICE = 3;

  interface View extends BaseMvp.BaseView {

    /**
     * Each set call gives the view the full list of one group plus the subset chosen so far, taken
     * from the presenter's working selection.
     */
    void setCategoryFilters(List<Filter> allFilters, List<Filter> selectedFilters);

    void setAdvertiserFilters(List<Filter> allFilters, List<Filter> selectedFilters);

    void setBrandFilters(List<Filter> allFilters, List<Filter> selectedFilters);

    void setPriceFilters(List<Filter> allFilters, List<Filter> selectedFilters);

    void showCategoryFilterList(boolean isShowing);

    void showAdvertiserFilterList(boolean isShowing);

    void showBrandFilterList(boolean isShowing);

    void showPriceFilterList(boolean isShowing);

    void setCategoryHeaderExpanded(boolean isExpanded);

    void setAdvertiserHeaderExpanded(boolean isExpanded);

    void setBrandHeaderExpanded(boolean isExpanded);

    void setPriceHeaderExpanded(boolean isExpanded);

    void setCategoryFilterCountText(String text);

    void setAdvertiserFilterCountText(String text);

    void setBrandFilterCountText(String text);

    void setPriceFilterCountText(String text);

    void setResult(ProductFilter filters);

    void close();
  }

  interface Presenter extends BaseMvp.LifeCyclePresenter {

    void onCategoryHeaderClicked();

    void onAdvertiserHeaderClicked();

    void onBrandHeaderClicked();

    void onPriceHeaderClicked();

    void onFilterSelected(@FilterType int filterType, Filter filter, boolean isSelected);

    void onClearClicked();

    void onApplyClicked();

    void onCloseClicked();
  }

  interface Interactor {
    /**
     * Delivers asynchronously the filters still available for a category, a current selection and
     * a search term.
     */
    Observable<ProductFilter> getNewFilters(ProductCategory category, ProductFilter selectedFilters, String searchTerm);
  }
}
