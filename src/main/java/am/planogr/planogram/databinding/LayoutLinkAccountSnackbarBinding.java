/*
 * Binds the layout_link_account_snackbar view tree, a ConstraintLayout root holding an image view,
 * a button and a text view, to typed public fields. inflate builds the tree and delegates to bind.
 * bind resolves the three children by id in declaration order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class LayoutLinkAccountSnackbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView dummyAccountIndicator;
    @NonNull
    public final MaterialButton linkAccount;
    @NonNull
    public final MaterialTextView textView;

    private LayoutLinkAccountSnackbarBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatImageView dummyAccountIndicator,
                                             @NonNull MaterialButton linkAccount,
                                             @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.dummyAccountIndicator = dummyAccountIndicator;
        this.linkAccount = linkAccount;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLinkAccountSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLinkAccountSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind then casts
        // to ConstraintLayout; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.layout_link_account_snackbar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLinkAccountSnackbarBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            // Lookups run in this order, so if both dummy_account_indicator and link_account are
            // absent, only dummy_account_indicator is reported.
            id = R.id.dummy_account_indicator;
            AppCompatImageView dummyAccountIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dummyAccountIndicator == null) {
                break missingId;
            }

            id = R.id.link_account;
            MaterialButton linkAccount = ViewBindings.findChildViewById(rootView, id);
            if (linkAccount == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root's class is not checked before this cast; a root of any other class ends in
            // ClassCastException rather than the named error.
            return new LayoutLinkAccountSnackbarBinding((ConstraintLayout) rootView,
                    dummyAccountIndicator, linkAccount, textView);
        }
        // getResourceName can itself throw Resources.NotFoundException if the id is unknown to the
        // root's resources.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
