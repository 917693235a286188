/*
 * Looks up the filter screen's views for four facets (category, advertiser, brand and price) and
 * stores them in the activity's fields, then sets them to null on unbind. Each facet has the same
 * four views: a container layout, a RecyclerView, a count TextView and an ImageView. The views are
 * found by id under the root view passed in, or under the window's decor view when only the
 * activity is given. The base toolbar binding is set up before these fields and torn down after
 * they are cleared. The activity's view fields are therefore usable only between construction and
 * unbind.
 */
package am.planogr.planogram.products.filter.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ProductFilterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ProductFilterActivity target;

    /**
     * The decor view is the window's top view, so every id in the activity's content layout can be
     * found under it; the layout must already be set when this runs.
     */
    public ProductFilterActivity_ViewBinding(ProductFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductFilterActivity_ViewBinding(ProductFilterActivity target, View source) {
        // The superclass binds its own toolbar views first, so a missing toolbar id fails before
        // any field in this class is touched.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so a
        // layout that lacks any of these sixteen ids fails here rather than later with a null
        // field. The quoted field name is only used in that error message.
        target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'categoryLayout'", ViewGroup.class);
        target.advertiserLayout = Utils.findRequiredViewAsType(source, R.id.layout_advertiser, "field 'advertiserLayout'", ViewGroup.class);
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'brandLayout'", ViewGroup.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'priceLayout'", ViewGroup.class);
        // The four RecyclerViews are typed as RecyclerView, so a subclass in the layout also
        // passes the type check.
        target.categoryFilterRecycler = Utils.findRequiredViewAsType(source, R.id.category_filter_recycler, "field 'categoryFilterRecycler'", RecyclerView.class);
        target.advertiserFilterRecycler = Utils.findRequiredViewAsType(source, R.id.advertiser_filter_recycler, "field 'advertiserFilterRecycler'", RecyclerView.class);
        target.brandFilterRecycler = Utils.findRequiredViewAsType(source, R.id.brand_filter_recycler, "field 'brandFilterRecycler'", RecyclerView.class);
        target.priceFilterRecycler = Utils.findRequiredViewAsType(source, R.id.price_filter_recycler, "field 'priceFilterRecycler'", RecyclerView.class);
        // The count texts and filter images follow the same order of facets as the layouts above;
        // keep the lookups and the nulling in unbind matched one to one.
        target.categoryFilterCountText = Utils.findRequiredViewAsType(source, R.id.text_category_filter_count, "field 'categoryFilterCountText'", TextView.class);
        target.advertiserFilterCountText = Utils.findRequiredViewAsType(source, R.id.text_advertiser_filter_count, "field 'advertiserFilterCountText'", TextView.class);
        target.brandFilterCountText = Utils.findRequiredViewAsType(source, R.id.text_brand_filter_count, "field 'brandFilterCountText'", TextView.class);
        target.priceFilterCountText = Utils.findRequiredViewAsType(source, R.id.text_price_filter_count, "field 'priceFilterCountText'", TextView.class);
        target.categoryFilterImage = Utils.findRequiredViewAsType(source, R.id.image_category_filter, "field 'categoryFilterImage'", ImageView.class);
        target.advertiserFilterImage = Utils.findRequiredViewAsType(source, R.id.image_advertiser_filter, "field 'advertiserFilterImage'", ImageView.class);
        target.brandFilterImage = Utils.findRequiredViewAsType(source, R.id.image_brand_filter, "field 'brandFilterImage'", ImageView.class);
        target.priceFilterImage = Utils.findRequiredViewAsType(source, R.id.image_price_filter, "field 'priceFilterImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductFilterActivity target = this.target;
        // Reading target into a local and nulling this.target before clearing fields makes any
        // second unbind throw here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity stops holding references to its views once
        // unbound.
        target.categoryLayout = null;
        target.advertiserLayout = null;
        target.brandLayout = null;
        target.priceLayout = null;
        target.categoryFilterRecycler = null;
        target.advertiserFilterRecycler = null;
        target.brandFilterRecycler = null;
        target.priceFilterRecycler = null;
        target.categoryFilterCountText = null;
        target.advertiserFilterCountText = null;
        target.brandFilterCountText = null;
        target.priceFilterCountText = null;
        target.categoryFilterImage = null;
        target.advertiserFilterImage = null;
        target.brandFilterImage = null;
        target.priceFilterImage = null;

        // Base unbind runs last, mirroring the constructor where the base binding ran first, so
        // the toolbar fields stay valid until this class is done.
        super.unbind();
    }
}
