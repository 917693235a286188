/*
 * Runs the product filter screen by showing all available filters against a working copy of the
 * caller's selection. It keeps at most one group list expanded, updates per-group count labels,
 * and re-fetches available filters after every change. onFilterSelected never edits
 * selectedFilters itself and only reads group sizes, so the toggle must already be in the lists
 * that setFilters handed to the view. Apply returns the working copy through setResult. Close asks
 * for confirmation when the copy differs from the original.
 */
package am.planogr.planogram.products.filter.presenter;

import am.planogr.corelib.model.Filter;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.planogram.R;
import am.planogr.planogram.products.filter.ProductFilterMvp;

import java.util.Collections;

public class ProductFilterPresenter implements ProductFilterMvp.Presenter {

  /**
   * The same id is passed to showMessage and checked in onMessagePositiveSelected to recognise the
   * discard-changes dialog.
   */
  private static final int ID_DISCARD_CHANGES_CONFIRMATION = 0;

  private ProductFilterMvp.View view;
  private ProductFilterMvp.Interactor interactor;

  private String searchTerm;

  private ProductFilter allFilters;
  /**
   * The caller's selection, kept only as the reference compared against in onCloseClicked.
   */
  private ProductFilter originalSelectedFilters;
  private ProductFilter selectedFilters;

  /**
   * The category group starts expanded, and the header handlers keep at most one of these four
   * flags true.
   */
  private boolean isShowingCategory = true;
  private boolean isShowingAdvertiser = false;
  private boolean isShowingBrand = false;
  private boolean isShowingPrice = false;

  public ProductFilterPresenter(ProductFilterMvp.View view, ProductFilterMvp.Interactor interactor,
                                ProductFilter allFilters, ProductFilter selectedFilters, String searchTerm) {
    this.view = view;
    this.interactor = interactor;
    this.allFilters = allFilters;
    this.originalSelectedFilters = selectedFilters;
    // Edits go to this new instance, while originalSelectedFilters stays as the comparison point.
    this.selectedFilters = new ProductFilter(selectedFilters);
    this.searchTerm = searchTerm;
  }

  @Override
  public void onViewAdded() {
    setFilters();
    // A count label is empty when nothing is chosen and bracketed otherwise; for example, two
    // chosen brands give "(2)".
    view.setCategoryFilterCountText(
        selectedFilters.getCategoryFilters().size() == 0 ? "" : "(" + selectedFilters.getCategoryFilters().size() + ")");
    view.setAdvertiserFilterCountText(
        selectedFilters.getAdvertiserFilters().size() == 0 ? "" : "(" + selectedFilters.getAdvertiserFilters().size() + ")");
    view.setBrandFilterCountText(
        selectedFilters.getBrandFilters().size() == 0 ? "" : "(" + selectedFilters.getBrandFilters().size() + ")");
    view.setPriceFilterCountText(
        selectedFilters.getPriceFilters().size() == 0 ? "" : "(" + selectedFilters.getPriceFilters().size() + ")");
  }

  @Override
  public void onViewRemoved() {

  }

  @Override
  public void onCategoryHeaderClicked() {
    // Tapping the open header collapses only that group, while tapping a closed one opens it and
    // closes the other three.
    if (isShowingCategory) {
      view.showCategoryFilterList(false);
      isShowingCategory = false;
    } else {
      view.showCategoryFilterList(true);
      view.showAdvertiserFilterList(false);
      view.showBrandFilterList(false);
      view.showPriceFilterList(false);
      isShowingCategory = true;
      isShowingPrice = false;
      isShowingBrand = false;
      isShowingAdvertiser = false;
    }
    // Headers are refreshed after every tap so their expanded look matches the flags.
    setHeaderCheckedState();
  }

  @Override
  public void onAdvertiserHeaderClicked() {
    if (isShowingAdvertiser) {
      view.showAdvertiserFilterList(false);
      isShowingAdvertiser = false;
    } else {
      view.showCategoryFilterList(false);
      view.showAdvertiserFilterList(true);
      view.showBrandFilterList(false);
      view.showPriceFilterList(false);
      isShowingAdvertiser = true;
      isShowingPrice = false;
      isShowingBrand = false;
      isShowingCategory = false;
    }
    setHeaderCheckedState();
  }

  @Override
  public void onBrandHeaderClicked() {
    if (isShowingBrand) {
      view.showBrandFilterList(false);
      isShowingBrand = false;
    } else {
      view.showCategoryFilterList(false);
      view.showAdvertiserFilterList(false);
      view.showBrandFilterList(true);
      view.showPriceFilterList(false);
      isShowingBrand = true;
      isShowingPrice = false;
      isShowingAdvertiser  = false;
      isShowingCategory = false;
    }
    setHeaderCheckedState();
  }

  @Override
  public void onPriceHeaderClicked() {
    if (isShowingPrice) {
      view.showPriceFilterList(false);
      isShowingPrice = false;
    } else {
      view.showCategoryFilterList(false);
      view.showAdvertiserFilterList(false);
      view.showBrandFilterList(false);
      view.showPriceFilterList(true);
      isShowingPrice = true;
      isShowingBrand = false;
      isShowingAdvertiser  = false;
      isShowingCategory = false;
    }
    setHeaderCheckedState();
  }

  private void setHeaderCheckedState() {
    view.setCategoryHeaderExpanded(isShowingCategory);
    view.setAdvertiserHeaderExpanded(isShowingAdvertiser);
    view.setBrandHeaderExpanded(isShowingBrand);
    view.setPriceHeaderExpanded(isShowingPrice);
  }

  @Override
  public void onFilterSelected(int filterType, Filter filter, boolean isSelected) {
    // Only the tapped group's label is redrawn, and an unknown type skips the switch but still
    // triggers a refresh.
    switch (filterType) {
      case ProductFilterMvp.FILTER_CATEGORY:
        view.setCategoryFilterCountText(
            selectedFilters.getCategoryFilters().size() == 0 ? "" : "(" + selectedFilters.getCategoryFilters().size() + ")");
        break;
      case ProductFilterMvp.FILTER_ADVERTISER:
        view.setAdvertiserFilterCountText(
            selectedFilters.getAdvertiserFilters().size() == 0 ? "" : "(" + selectedFilters.getAdvertiserFilters().size() + ")");
        break;
      case ProductFilterMvp.FILTER_BRAND:
        view.setBrandFilterCountText(
            selectedFilters.getBrandFilters().size() == 0 ? "" : "(" + selectedFilters.getBrandFilters().size() + ")");
        break;
      case ProductFilterMvp.FILTER_PRICE:
        view.setPriceFilterCountText(
            selectedFilters.getPriceFilters().size() == 0 ? "" : "(" + selectedFilters.getPriceFilters().size() + ")");
        break;
    }
    // Every toggle starts a new request, so the available filters follow the current selection.
    refreshFilters();
  }

  @Override
  public void onClearClicked() {
    view.setCategoryFilterCountText("");
    view.setAdvertiserFilterCountText("");
    view.setBrandFilterCountText("");
    view.setPriceFilterCountText("");
    // Lists are cleared in place rather than replaced, so the list objects already passed to the
    // view through setFilters remain the ones in selectedFilters.
    selectedFilters.getCategoryFilters().clear();
    selectedFilters.getAdvertiserFilters().clear();
    selectedFilters.getBrandFilters().clear();
    selectedFilters.getPriceFilters().clear();
    refreshFilters();
  }

  @Override
  public void onApplyClicked() {
    // The working copy is returned even when it equals the original.
    view.setResult(selectedFilters);
    view.close();
  }

  @Override
  public void onCloseClicked() {
    // This relies on ProductFilter.equals, and when it reports a change the dialog's yes answer
    // reaches onMessagePositiveSelected.
    if (originalSelectedFilters.equals(selectedFilters)) {
      view.close();
    } else {
      view.showMessage(ID_DISCARD_CHANGES_CONFIRMATION,
                       R.string.schedule_unsaved_changes,
                       R.string.yes, R.string.cancel);
    }
  }

  private void setFilters() {
    // Names are compared lower-cased, so "apple" sorts before "Banana". Sorting happens in place
    // inside allFilters, while price filters keep their given order.
    Collections.sort(allFilters.getCategoryFilters(),
                     (filter1, filter2) -> filter1.getName().toLowerCase().compareTo(filter2.getName().toLowerCase()));
    Collections.sort(allFilters.getAdvertiserFilters(),
                     (filter1, filter2) -> filter1.getName().toLowerCase().compareTo(filter2.getName().toLowerCase()));
    Collections.sort(allFilters.getBrandFilters(),
                     (filter1, filter2) -> filter1.getName().toLowerCase().compareTo(filter2.getName().toLowerCase()));
    // Each group gets the full list plus the matching list from selectedFilters, so the view
    // always shows the working selection.
    view.setCategoryFilters(allFilters.getCategoryFilters(), selectedFilters.getCategoryFilters());
    view.setAdvertiserFilters(allFilters.getAdvertiserFilters(), selectedFilters.getAdvertiserFilters());
    view.setBrandFilters(allFilters.getBrandFilters(), selectedFilters.getBrandFilters());
    view.setPriceFilters(allFilters.getPriceFilters(), selectedFilters.getPriceFilters());
  }

  private void refreshFilters() {
    // Progress stays up until the request ends, and both success and error hide it.
    view.showProgress(R.string.loading);
    interactor
        .getNewFilters(ProductCategory.catalog(), selectedFilters, searchTerm)
        .subscribe(filters -> {
                     // The new set replaces allFilters and is sorted and redrawn through
                     // setFilters, whereas on error the previous set stays on screen.
                     allFilters = filters;
                     setFilters();
                     view.hideProgress();
                   },
                   e -> view.hideProgress());
  }

  @Override
  public void onMessagePositiveSelected(int id) {
    // Only the discard dialog id closes the screen, and it closes without setResult, so the
    // working copy is dropped.
    if (id == ID_DISCARD_CHANGES_CONFIRMATION) {
      view.close();
    }
  }

  @Override
  public void onMessageNegativeSelected(int id) {

  }

  @Override
  public void onErrorOkSelected(int id) {

  }
}
