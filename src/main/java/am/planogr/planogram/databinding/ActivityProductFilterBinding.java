/*
 * Binds the product filter screen, which holds four filter groups (advertiser, brand, category and
 * price), each made of a container layout, an icon, a RecyclerView and a count text. inflate
 * builds activity_product_filter, bind looks up all sixteen children by ID under the LinearLayout
 * root, and the private constructor stores them for the caller. Lookup stops at the first child
 * not found and throws a NullPointerException naming that resource, so a returned binding always
 * has every reference set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityProductFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast, and is not one of the sixteen
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four recyclers, one per filter group, so a caller can reach each group's list directly
   * without searching the tree again.
   */
  @NonNull
  public final RecyclerView advertiserFilterRecycler;

  @NonNull
  public final RecyclerView brandFilterRecycler;

  @NonNull
  public final RecyclerView categoryFilterRecycler;

  /**
   * One of four icons, one per group, found by ID like the rest and never null once bind returns.
   */
  @NonNull
  public final ImageView imageAdvertiserFilter;

  @NonNull
  public final ImageView imageBrandFilter;

  @NonNull
  public final ImageView imageCategoryFilter;

  @NonNull
  public final ImageView imagePriceFilter;

  /**
   * One of four container layouts, the layout, image, recycler and count fields of one group
   * sharing the same group word in their names.
   */
  @NonNull
  public final LinearLayout layoutAdvertiser;

  @NonNull
  public final LinearLayout layoutBrand;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RecyclerView priceFilterRecycler;

  /**
   * One of four count texts; for example, textPriceFilterCount goes with layoutPrice,
   * imagePriceFilter and priceFilterRecycler by name.
   */
  @NonNull
  public final MaterialTextView textAdvertiserFilterCount;

  @NonNull
  public final MaterialTextView textBrandFilterCount;

  @NonNull
  public final MaterialTextView textCategoryFilterCount;

  @NonNull
  public final MaterialTextView textPriceFilterCount;

  /**
   * Takes one parameter per field, in the same order bind passes them; swapping parameters of the
   * same type, such as the four RecyclerViews, would still compile but would store the wrong
   * views.
   */
  private ActivityProductFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView advertiserFilterRecycler, @NonNull RecyclerView brandFilterRecycler,
      @NonNull RecyclerView categoryFilterRecycler, @NonNull ImageView imageAdvertiserFilter,
      @NonNull ImageView imageBrandFilter, @NonNull ImageView imageCategoryFilter,
      @NonNull ImageView imagePriceFilter, @NonNull LinearLayout layoutAdvertiser,
      @NonNull LinearLayout layoutBrand, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutPrice, @NonNull RecyclerView priceFilterRecycler,
      @NonNull MaterialTextView textAdvertiserFilterCount,
      @NonNull MaterialTextView textBrandFilterCount,
      @NonNull MaterialTextView textCategoryFilterCount,
      @NonNull MaterialTextView textPriceFilterCount) {
    this.rootView = rootView;
    this.advertiserFilterRecycler = advertiserFilterRecycler;
    this.brandFilterRecycler = brandFilterRecycler;
    this.categoryFilterRecycler = categoryFilterRecycler;
    this.imageAdvertiserFilter = imageAdvertiserFilter;
    this.imageBrandFilter = imageBrandFilter;
    this.imageCategoryFilter = imageCategoryFilter;
    this.imagePriceFilter = imagePriceFilter;
    this.layoutAdvertiser = layoutAdvertiser;
    this.layoutBrand = layoutBrand;
    this.layoutCategory = layoutCategory;
    this.layoutPrice = layoutPrice;
    this.priceFilterRecycler = priceFilterRecycler;
    this.textAdvertiserFilterCount = textAdvertiserFilterCount;
    this.textBrandFilterCount = textBrandFilterCount;
    this.textCategoryFilterCount = textCategoryFilterCount;
    this.textPriceFilterCount = textPriceFilterCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is returned detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; parent only shapes the layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductFilterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Lookups run in field-name order, which fixes which ID the error names when several are
    // missing; for example, if the price recycler and all four count texts are absent, the message
    // names price_filter_recycler, because it is checked first.
    missingId: {
      id = R.id.advertiser_filter_recycler;
      RecyclerView advertiserFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (advertiserFilterRecycler == null) {
        break missingId;
      }

      id = R.id.brand_filter_recycler;
      RecyclerView brandFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterRecycler == null) {
        break missingId;
      }

      id = R.id.category_filter_recycler;
      RecyclerView categoryFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterRecycler == null) {
        break missingId;
      }

      id = R.id.image_advertiser_filter;
      ImageView imageAdvertiserFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageAdvertiserFilter == null) {
        break missingId;
      }

      id = R.id.image_brand_filter;
      ImageView imageBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandFilter == null) {
        break missingId;
      }

      id = R.id.image_category_filter;
      ImageView imageCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageCategoryFilter == null) {
        break missingId;
      }

      id = R.id.image_price_filter;
      ImageView imagePriceFilter = ViewBindings.findChildViewById(rootView, id);
      if (imagePriceFilter == null) {
        break missingId;
      }

      id = R.id.layout_advertiser;
      LinearLayout layoutAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvertiser == null) {
        break missingId;
      }

      id = R.id.layout_brand;
      LinearLayout layoutBrand = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrand == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.price_filter_recycler;
      RecyclerView priceFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceFilterRecycler == null) {
        break missingId;
      }

      id = R.id.text_advertiser_filter_count;
      MaterialTextView textAdvertiserFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertiserFilterCount == null) {
        break missingId;
      }

      id = R.id.text_brand_filter_count;
      MaterialTextView textBrandFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textBrandFilterCount == null) {
        break missingId;
      }

      id = R.id.text_category_filter_count;
      MaterialTextView textCategoryFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryFilterCount == null) {
        break missingId;
      }

      id = R.id.text_price_filter_count;
      MaterialTextView textPriceFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textPriceFilterCount == null) {
        break missingId;
      }

      // Reaching here means all sixteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityProductFilterBinding((LinearLayout) rootView, advertiserFilterRecycler,
          brandFilterRecycler, categoryFilterRecycler, imageAdvertiserFilter, imageBrandFilter,
          imageCategoryFilter, imagePriceFilter, layoutAdvertiser, layoutBrand, layoutCategory,
          layoutPrice, priceFilterRecycler, textAdvertiserFilterCount, textBrandFilterCount,
          textCategoryFilterCount, textPriceFilterCount);
    }
    // The full package:type/entry name of the first missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
