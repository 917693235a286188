/*
 * Binds layout_toolbar_store, whose root is a Toolbar, exposing the root under the toolbar field
 * and two text views found inside it. inflate builds the layout and hands the root to bind, which
 * looks up the two children by id and throws a NullPointerException naming the first missing one.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class LayoutToolbarStoreBinding implements ViewBinding {
    /**
     * Same object as the public toolbar field; getRoot returns this one.
     */
    @NonNull
    private final Toolbar rootView;
    @NonNull
    public final MaterialTextView textPlanRemainingDays;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarTitle;

    private LayoutToolbarStoreBinding(@NonNull Toolbar rootView,
                                      @NonNull MaterialTextView textPlanRemainingDays,
                                      @NonNull Toolbar toolbar,
                                      @NonNull MaterialTextView toolbarTitle) {
        this.rootView = rootView;
        this.textPlanRemainingDays = textPlanRemainingDays;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the Toolbar root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.layout_toolbar_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarStoreBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.text_plan_remaining_days;
            MaterialTextView textPlanRemainingDays = ViewBindings.findChildViewById(rootView, id);
            if (textPlanRemainingDays == null) {
                break missingId;
            }

            // The toolbar field is the root itself, so it is cast rather than searched for.
            // Because the cast sits between the two lookups, a ClassCastException here comes only
            // after text_plan_remaining_days was found.
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.toolbar_title;
            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new LayoutToolbarStoreBinding((Toolbar) rootView, textPlanRemainingDays, toolbar,
                    toolbarTitle);
        }
        // Reached only through a break, with id set to whichever of text_plan_remaining_days or
        // toolbar_title came back null.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
