/*
 * Acts as the passive view of a product-detail presenter. onCreate builds ProductDetailPresenter
 * from the product and the already selected products stored in the arguments. Button taps and page
 * changes go to the presenter together with the pager's current page. onViewAdded and
 * onViewRemoved bracket the time the presenter may call back into the views, and most view methods
 * only set text, visibility or enabled state. Results leave through the host activity, which must
 * implement Listener, and several progress, message and keyboard calls of the view contract do
 * nothing here.
 */
package am.planogr.planogram.products.search.detail.view;

import am.planogr.corelib.model.Product;
import am.planogr.planogram.R;
import am.planogr.planogram.products.search.detail.ProductDetailMvp;
import am.planogr.planogram.products.search.detail.adapter.NestedProductPagerAdapter;
import am.planogr.planogram.products.search.detail.interactor.ProductDetailInteractor;
import am.planogr.planogram.products.search.detail.presenter.ProductDetailPresenter;
import am.planogr.planogram.utils.ViewUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a product (a multi product as pages of its nested products) with its texts; the host
 * activity, a Listener, gets the product to add, or on dismiss whether it is favorited.
 */
public class ProductDetailDialogFragment extends DialogFragment implements ProductDetailMvp.View {

    /**
     * Argument keys that are read back in onCreate.
     */
    private static final String KEY_PRODUCT = "product";
    private static final String KEY_SELECTED_PRODUCTS = "selected_products";

    ViewPager productViewPager;
    CirclePageIndicator circlePageIndicator;
    TextView productNameText, productBrandText, productAdvertiserText, productPriceText,
            productCommissionText, productSkuText;
    View productSkuLayout, productCommissionLayout, productBrandLayout, productAdvertiserLayout;
    Button dismissButton, copyLinkButton, addProductButton;
    ProgressBar loadAffiliateProgress, favoriteProgress;
    View pagerTouchShield;

    private Unbinder unbinder;
    private ProductDetailMvp.Presenter presenter;
    private NestedProductPagerAdapter pagerAdapter;

    /**
     * Arguments survive the fragment being re-created, unlike constructor parameters, so the
     * presenter can be rebuilt from them.
     */
    public static ProductDetailDialogFragment newInstance(Product product, ArrayList<Product> alreadySelectedProducts) {
        ProductDetailDialogFragment fragment = new ProductDetailDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PRODUCT, product);
        args.putParcelableArrayList(KEY_SELECTED_PRODUCTS, alreadySelectedProducts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made before any view exists and is kept for the fragment's whole life,
        // across view re-creation.
        presenter = new ProductDetailPresenter(this, new ProductDetailInteractor(),
                requireArguments().getParcelable(KEY_PRODUCT),
                requireArguments().getParcelableArrayList(KEY_SELECTED_PRODUCTS));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_product_preview, container, false);
        // ButterKnife fills the view fields from this layout, and the unbinder releases them in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        dismissButton.setOnClickListener(v -> presenter.onDismissClicked());
        // Copy and add act on the page showing now, so with a multi product the choice follows the
        // pager.
        copyLinkButton.setOnClickListener(v -> presenter.onCopyLinkClicked(productViewPager.getCurrentItem()));
        addProductButton.setOnClickListener(v -> presenter.onAddProductClicked(productViewPager.getCurrentItem()));
        // Each page change is reported so that the presenter can follow the page being shown.
        productViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onProductScrolledTo(position);
            }
        });
        // Runs after every view field is bound and every listener set, so the presenter's calls
        // back into the view find them ready.
        presenter.onViewAdded();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, while the view fields are still bound, and only then does
        // unbind clear them.
        presenter.onViewRemoved();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setProducts(List<Product> products, boolean isInfluencer) {
        // The adapter sends favorite taps straight to the presenter, and a new adapter is built
        // each time the product list is set.
        pagerAdapter = new NestedProductPagerAdapter(requireContext(), products, isInfluencer, presenter::onFavoriteClicked);
        productViewPager.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter is set so that it counts the new pages.
        circlePageIndicator.setViewPager(productViewPager);
    }

    @Override
    public void notifyProductsChanged() {
        // pagerAdapter exists only after setProducts has run, so this call needs setProducts to
        // come first.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setProductName(String name) {
        productNameText.setText(name);
    }

    @Override
    public void setProductPrice(String price) {
        productPriceText.setText(price);
    }

    @Override
    public void setProductCommission(String commission) {
        productCommissionText.setText(commission);
    }

    @Override
    public void setProductSku(String sku) {
        productSkuText.setText(sku);
    }

    @Override
    public void setProductBrand(String brand) {
        productBrandText.setText(brand);
    }

    @Override
    public void setProductAdvertiser(String advertiser) {
        productAdvertiserText.setText(advertiser);
    }

    @Override
    public void showBrand(boolean show) {
        // Visibility is applied to the whole row layout rather than just the value text.
        ViewUtils.setVisible(show, productBrandLayout);
    }

    @Override
    public void showAdvertiser(boolean show) {
        ViewUtils.setVisible(show, productAdvertiserLayout);
    }

    @Override
    public void showCommission(boolean show) {
        ViewUtils.setVisible(show, productCommissionLayout);
    }

    @Override
    public void showSku(boolean show) {
        ViewUtils.setVisible(show, productSkuLayout);
    }

    @Override
    public void showLoadAffiliateProgress(boolean show) {
        ViewUtils.setVisible(show, loadAffiliateProgress);
    }

    @Override
    public void showFavoriteProgress(boolean show) {
        ViewUtils.setVisible(show, favoriteProgress);
    }

    @Override
    public void showPageIndicator(boolean show) {
        ViewUtils.setVisible(show, circlePageIndicator);
    }

    @Override
    public void setDismissEnabled(boolean enabled) {
        dismissButton.setEnabled(enabled);
    }

    @Override
    public void setAddProductEnabled(boolean enabled) {
        addProductButton.setEnabled(enabled);
    }

    @Override
    public void setCopyLinkEnabled(boolean enabled) {
        copyLinkButton.setEnabled(enabled);
    }

    @Override
    public void showTouchShield(boolean show) {
        ViewUtils.setVisible(show, pagerTouchShield);
    }

    @Override
    public void copyLinkToClipboard(String link) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is used as both the clip's label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(link, link));
    }

    /**
     * The host activity must implement Listener, or the cast throws a ClassCastException.
     */
    @Override
    public void setDismissResult(Product product, boolean wasFavorite) {
        ((Listener) requireActivity()).onProductDetailDismissed(product, wasFavorite);
    }

    @Override
    public void setAddResult(Product product) {
        ((Listener) requireActivity()).onProductAdded(product);
    }

    @Override
    public void showAlert(int messageId) {
        // A positive button with a null listener just closes the alert.
        new AlertDialog.Builder(requireContext()).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public String getStringFromRes(int resId) {
        return getString(resId);
    }

    /**
     * Empty: this dialog shows no general progress or messages from the contract; its own progress
     * bars are set by the methods above.
     */
    @Override
    public void showProgress(int descriptionResId) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(int messageId, int descriptionId, int positiveId, int negativeId) {
    }

    @Override
    public void showMessage(int messageId, int descriptionId, int positiveId, int negativeId, int neutralId) {
    }

    @Override
    public void showError(int messageId, int descriptionId) {
        // Only the description is shown, and messageId is passed to the presenter when OK is
        // tapped.
        new AlertDialog.Builder(requireContext()).setMessage(descriptionId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.onErrorOkSelected(messageId)).show();
    }

    @Override
    public void hideKeyboard() {
    }

    /**
     * The host activity gets the product to add, or the favorite state when the dialog is dismissed.
     */
    public interface Listener {

        /**
         * Called from setAddResult with the product to add.
         */
        void onProductAdded(Product product);

        /**
         * Called from setDismissResult with the product and whether it was favorited.
         */
        void onProductDetailDismissed(Product product, boolean wasFavorite);
    }
}
