/*
 * Wraps the layout_header_upload_count_shimmer view tree, whose root is a ShimmerFrameLayout, and
 * exposes typed references to its six required children plus the root itself. Callers can call
 * inflate, which builds the layout and hands its root to bind. They can also call bind directly on
 * a tree they already hold. bind looks up each child by id in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that id. Once built, the object
 * only holds final references and does no further lookups.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class LayoutHeaderUploadCountShimmerBinding implements ViewBinding {
    /**
     * Root of the tree, also exposed publicly as shimmerUploadContainer; both fields point at the
     * same object.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;
    @NonNull
    public final MaterialTextView countResetDateInfoShimmer;
    @NonNull
    public final ShimmerFrameLayout shimmerUploadContainer;
    @NonNull
    public final View upgradeShimmer;
    @NonNull
    public final MaterialTextView uploadCountInfoShimmer;
    @NonNull
    public final View uploadCountProgressShimmer;
    @NonNull
    public final ConstraintLayout uploadDetailsContainerShimmer;
    @NonNull
    public final MaterialTextView uploadUsedTextShimmer;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private LayoutHeaderUploadCountShimmerBinding(@NonNull ShimmerFrameLayout rootView,
                                                  @NonNull MaterialTextView countResetDateInfoShimmer,
                                                  @NonNull ShimmerFrameLayout shimmerUploadContainer,
                                                  @NonNull View upgradeShimmer,
                                                  @NonNull MaterialTextView uploadCountInfoShimmer,
                                                  @NonNull View uploadCountProgressShimmer,
                                                  @NonNull ConstraintLayout uploadDetailsContainerShimmer,
                                                  @NonNull MaterialTextView uploadUsedTextShimmer) {
        this.rootView = rootView;
        this.countResetDateInfoShimmer = countResetDateInfoShimmer;
        this.shimmerUploadContainer = shimmerUploadContainer;
        this.upgradeShimmer = upgradeShimmer;
        this.uploadCountInfoShimmer = uploadCountInfoShimmer;
        this.uploadCountProgressShimmer = uploadCountProgressShimmer;
        this.uploadDetailsContainerShimmer = uploadDetailsContainerShimmer;
        this.uploadUsedTextShimmer = uploadUsedTextShimmer;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderUploadCountShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are not turned into layout
        // params for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeaderUploadCountShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built from the root's attributes.
        // Attachment is false here and is done separately below, so the returned view is the
        // inflated root and not the parent that bind would otherwise receive.
        View root = inflater.inflate(R.layout.layout_header_upload_count_shimmer, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws, so callers
            // asking for attachment must supply one.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeaderUploadCountShimmerBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path; the block itself
        // ends in a return, so control reaches the code after it only through a break.
        missingId:
        {
            id = R.id.countResetDateInfo_shimmer;
            MaterialTextView countResetDateInfoShimmer = ViewBindings.findChildViewById(rootView, id);
            if (countResetDateInfoShimmer == null) {
                break missingId;
            }

            // shimmerUploadContainer is the root itself, not a child, so it needs no lookup or
            // null check; the cast throws ClassCastException if the root is not a
            // ShimmerFrameLayout.
            ShimmerFrameLayout shimmerUploadContainer = (ShimmerFrameLayout) rootView;

            id = R.id.upgrade_shimmer;
            View upgradeShimmer = ViewBindings.findChildViewById(rootView, id);
            if (upgradeShimmer == null) {
                break missingId;
            }

            id = R.id.uploadCountInfo_shimmer;
            MaterialTextView uploadCountInfoShimmer = ViewBindings.findChildViewById(rootView, id);
            if (uploadCountInfoShimmer == null) {
                break missingId;
            }

            id = R.id.upload_count_progress_shimmer;
            View uploadCountProgressShimmer = ViewBindings.findChildViewById(rootView, id);
            if (uploadCountProgressShimmer == null) {
                break missingId;
            }

            id = R.id.uploadDetailsContainer_shimmer;
            // findChildViewById is generic, so the assignment type decides the expected class; a
            // view with this id but of another type fails with ClassCastException, not through the
            // missing-id path.
            ConstraintLayout uploadDetailsContainerShimmer = ViewBindings.findChildViewById(rootView, id);
            if (uploadDetailsContainerShimmer == null) {
                break missingId;
            }

            id = R.id.upload_used_text_shimmer;
            MaterialTextView uploadUsedTextShimmer = ViewBindings.findChildViewById(rootView, id);
            if (uploadUsedTextShimmer == null) {
                break missingId;
            }

            // The root is cast again here and passed both as rootView and as
            // shimmerUploadContainer.
            return new LayoutHeaderUploadCountShimmerBinding((ShimmerFrameLayout) rootView,
                    countResetDateInfoShimmer, shimmerUploadContainer, upgradeShimmer,
                    uploadCountInfoShimmer, uploadCountProgressShimmer, uploadDetailsContainerShimmer,
                    uploadUsedTextShimmer);
        }
        // id still holds the last id tried. For example, if the first three lookups succeed and
        // upload_count_progress_shimmer returns null, id is R.id.upload_count_progress_shimmer,
        // and getResourceName turns it into its package:type/name form.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
