/*
 * Binds DiscoverActivity's tab row, caption checkbox, content container, authentication overlays,
 * tag list, recycler views and empty-state views. It then loads two drawables and two strings from
 * resources into the activity. It extends the toolbar activity's binding, so the superclass binds
 * first, and its unbind runs last, after this class has cleared its own fields.
 */
package am.planogr.planogram.discover;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.authentication.view.AuthConversionView;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talsalio.android.R;

public class DiscoverActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * A typed reference to the same activity, kept apart from the superclass's and cleared by this
     * class's unbind.
     */
    private DiscoverActivity target;

    public DiscoverActivity_ViewBinding(DiscoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscoverActivity_ViewBinding(DiscoverActivity target, View source) {
        // Base views are bound before the ones below, so a missing base view fails first.
        super(target, source);

        this.target = target;

        // Two R classes are used. The imported com.talsalio.android.R supplies root and tab_layout,
        // and the fully qualified am.planogr.planogram.R supplies the rest. root is bound as a
        // plain View with no type check.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.tabParent = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.tab_parent, "field 'tabParent'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.copyCaptionCheckBox = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.switch_copy_caption, "field 'copyCaptionCheckBox'", CheckBox.class);
        target.mContainerContent = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.content_layout, "field 'mContainerContent'", ViewGroup.class);
        target.blockingAuthConversionView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.auth_conversion_view, "field 'blockingAuthConversionView'", AuthConversionView.class);
        target.blockingAuthNeededView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.auth_token_view, "field 'blockingAuthNeededView'", AuthenticationNeededView.class);
        target.tagList = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.discover_tag_list, "field 'tagList'", ListView.class);
        // The layout must declare this view as EndlessRecyclerView or a subclass, not a plain
        // RecyclerView.
        target.contentRecycler = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.discover_content_recycler, "field 'contentRecycler'", EndlessRecyclerView.class);
        target.recentSearchRecycler = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.recent_search_recycler, "field 'recentSearchRecycler'", RecyclerView.class);
        target.contentEmpty = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.layout_empty_state, "field 'contentEmpty'", ViewGroup.class);
        target.mImageEmpty = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.image_empty_icon, "field 'mImageEmpty'", ImageView.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_empty_message, "field 'mTextEmpty'", TextView.class);

        // Resources come from the source view's context, so drawables and strings follow that
        // context's theme and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        // These drawables and the two strings are not views, and unbind leaves them set on the
        // activity.
        target.mDrawableUser = ContextCompat.getDrawable(context, am.planogr.planogram.R.drawable.ic_discover_72dp);
        target.mDrawableHashTag = ContextCompat.getDrawable(context, am.planogr.planogram.R.drawable.ic_hashtag_24);
        target.sEmptyHashTag = res.getString(am.planogr.planogram.R.string.message_discover_empty_hashtag);
        target.sEmptyUser = res.getString(am.planogr.planogram.R.string.message_discover_user_empty);
    }

    @Override
    public void unbind() {
        DiscoverActivity target = this.target;
        // A repeated unbind throws here, before any field or the superclass is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.tabParent = null;
        target.tabLayout = null;
        target.copyCaptionCheckBox = null;
        target.mContainerContent = null;
        target.blockingAuthConversionView = null;
        target.blockingAuthNeededView = null;
        target.tagList = null;
        target.contentRecycler = null;
        target.recentSearchRecycler = null;
        target.contentEmpty = null;
        target.mImageEmpty = null;
        target.mTextEmpty = null;

        // Runs after this class's target reference is nulled, so the superclass unbinds exactly
        // once per successful call.
        super.unbind();
    }
}
