/*
 * Binds personal_to_business_item, a ConstraintLayout root held privately as rootView and publicly
 * as main, plus two MaterialTextViews and an AppCompatImageView found by id. inflate builds the
 * layout and delegates to bind, which walks the children in order and throws a
 * NullPointerException naming the first missing id. main needs no lookup because it is the root.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class PersonalToBusinessItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView business;
    /**
     * Same object as rootView and as the result of getRoot.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final MaterialTextView personal;
    @NonNull
    public final AppCompatImageView personalToBusinessImg;

    private PersonalToBusinessItemBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull MaterialTextView business,
                                          @NonNull ConstraintLayout main,
                                          @NonNull MaterialTextView personal,
                                          @NonNull AppCompatImageView personalToBusinessImg) {
        this.rootView = rootView;
        this.business = business;
        this.main = main;
        this.personal = personal;
        this.personalToBusinessImg = personalToBusinessImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalToBusinessItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalToBusinessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.personal_to_business_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalToBusinessItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.business;
            MaterialTextView business = ViewBindings.findChildViewById(rootView, id);
            if (business == null) {
                break missingId;
            }

            // main is the root cast directly; a root that is not a ConstraintLayout throws
            // ClassCastException here, after business was already found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.personal;
            MaterialTextView personal = ViewBindings.findChildViewById(rootView, id);
            if (personal == null) {
                break missingId;
            }

            // Last of the three lookups; if it alone is missing, the error names
            // personal_to_business_img.
            id = R.id.personal_to_business_img;
            AppCompatImageView personalToBusinessImg = ViewBindings.findChildViewById(rootView, id);
            if (personalToBusinessImg == null) {
                break missingId;
            }

            return new PersonalToBusinessItemBinding((ConstraintLayout) rootView, business, main,
                    personal, personalToBusinessImg);
        }
        // id holds whichever of business, personal or personal_to_business_img returned null.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
