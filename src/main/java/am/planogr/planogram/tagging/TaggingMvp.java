/*
 * Defines the contract for the product-tagging screen, split into model, view and presenter. The
 * Interactor supplies product tagging catalogs as an RxJava Observable. The Presenter receives
 * user actions and drives the View back through its setters and show/hide calls. The View hands
 * data to the Presenter on demand, such as the entered URL and the edited tags, and reports the
 * final Shoppable through setResult.
 */
package am.planogr.planogram.tagging;

import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductTag;
import am.planogr.corelib.model.ProductTaggingCatalog;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.Tag;
import am.planogr.planogram.BaseMvp;
import am.planogr.planogram.tagging.view.TaggingActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface TaggingMvp {
    interface Interactor {
        /**
         * Emits the catalogs for the given account id; force is passed through to the
         * implementation, and TaggingPresenter always calls it with false.
         */
        Observable<List<ProductTaggingCatalog>> getProductTaggingCatalogs(String instagramUserId, Boolean force);
    }

    interface View extends BaseMvp.BaseView {

        void loadImage(ScheduleAsset asset);

        void setUrl(String url);

        String getUrl();

        void showTags(boolean show);

        void setTags(List<ProductTag> tags);

        void close();

        void addTag(ProductTag productTag);

        void showLinkLayout(boolean show);

        void showTagLayout(boolean show);

        void setTaggingEnabled(boolean enabled);

        /**
         * Returns the tags as currently edited on screen; the presenter checks only whether it is
         * empty before showing the tagging hint.
         */
        List<Tag> getUpdatedTags();

        void setTagButtonText(int stringRes);

        void setLinkButtonText(int stringRes);

        void showMultiIcon(boolean show);

        void showVideoIcon(boolean show);

        void upsellSellitPro();

        void hintHowToTagProducts();

        /**
         * TaggingPresenter passes the catalog here only for its non-SELLIT source when exactly one
         * catalog loaded; every other call passes null.
         */
        void goToProductSelection(ArrayList<Product> productsWithTags, boolean multipleCatalogs, ProductTaggingCatalog singleCatalog);

        void notifyDeleteSuccessful(ProductTag productTag);

        void showTagInsteadButton(boolean show);

        void showLinkInsteadButton(boolean show);

        void setResult(Shoppable shoppable);

        void setSelectedPosition(int position);

        void showCarouselImages(List<ScheduleAsset> assetList);

        void showCarouselAssetsViewVisibility(boolean visible);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onLeftToolbarButtonClicked();

        void onDeleteClicked(ProductTag productTag);

        void onTagInsteadClicked();

        void onLinkInsteadClicked();

        void onPlanUpgrade();


        void onUpdateClicked();

        /**
         * Touch position as percentages of the image; the presenter keeps it until a product is
         * chosen and then stores it in the new Tag.
         */
        void onTouchToAddTag(float xPercent, float yPercent);

        void onProductSelected(Product referenceProduct);

        void onMenuReady();

        TaggingActivity.ProductSource getProductSource();
    }
}
