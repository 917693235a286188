/*
 * Binds the list_item layout, a LinearLayout root with nine required children: one ImageView, five
 * MaterialTextViews and three nested LinearLayouts. inflate builds the layout and passes its root
 * to bind, which fetches each child by id in a fixed order. The first missing id stops the walk
 * and is reported by its resource name in a NullPointerException, so no partly filled binding is
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgUserProfile;
    @NonNull
    public final MaterialTextView listHashTagName;
    @NonNull
    public final MaterialTextView listHashTagPostCount;
    @NonNull
    public final MaterialTextView listTagFullName;
    @NonNull
    public final MaterialTextView listTagUserName;
    /**
     * llErrorMessage, llHashTag and llNameTag are separate children found by id, distinct from the
     * root LinearLayout.
     */
    @NonNull
    public final LinearLayout llErrorMessage;
    @NonNull
    public final LinearLayout llHashTag;
    @NonNull
    public final LinearLayout llNameTag;
    @NonNull
    public final MaterialTextView textErrorMessage;

    /**
     * Parameters follow the field order, which is alphabetical by field name, and bind passes them
     * in that same order. Five of them are MaterialTextViews and three are LinearLayouts, so
     * reordering one side without the other would still compile but swap views of the same type.
     */
    private ListItemBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView imgUserProfile,
                            @NonNull MaterialTextView listHashTagName,
                            @NonNull MaterialTextView listHashTagPostCount,
                            @NonNull MaterialTextView listTagFullName,
                            @NonNull MaterialTextView listTagUserName,
                            @NonNull LinearLayout llErrorMessage,
                            @NonNull LinearLayout llHashTag,
                            @NonNull LinearLayout llNameTag,
                            @NonNull MaterialTextView textErrorMessage) {
        this.rootView = rootView;
        this.imgUserProfile = imgUserProfile;
        this.listHashTagName = listHashTagName;
        this.listHashTagPostCount = listHashTagPostCount;
        this.listTagFullName = listTagFullName;
        this.listTagUserName = listTagUserName;
        this.llErrorMessage = llErrorMessage;
        this.llHashTag = llHashTag;
        this.llNameTag = llNameTag;
        this.textErrorMessage = textErrorMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the LinearLayout root that bind expects.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            // findChildViewById searches the views under rootView for this id. The assignment
            // target fixes the result's class, so a view of the wrong type throws
            // ClassCastException instead of taking the missing-id path.
            id = R.id.imgUserProfile;
            ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgUserProfile == null) {
                break missingId;
            }

            id = R.id.listHashTagName;
            MaterialTextView listHashTagName = ViewBindings.findChildViewById(rootView, id);
            if (listHashTagName == null) {
                break missingId;
            }

            id = R.id.listHashTagPostCount;
            MaterialTextView listHashTagPostCount = ViewBindings.findChildViewById(rootView, id);
            if (listHashTagPostCount == null) {
                break missingId;
            }

            id = R.id.listTagFullName;
            MaterialTextView listTagFullName = ViewBindings.findChildViewById(rootView, id);
            if (listTagFullName == null) {
                break missingId;
            }

            id = R.id.listTagUserName;
            MaterialTextView listTagUserName = ViewBindings.findChildViewById(rootView, id);
            if (listTagUserName == null) {
                break missingId;
            }

            // With llErrorMessage present but llHashTag missing, the next break fires with id
            // equal to R.id.llHashTag.
            id = R.id.llErrorMessage;
            LinearLayout llErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (llErrorMessage == null) {
                break missingId;
            }

            id = R.id.llHashTag;
            LinearLayout llHashTag = ViewBindings.findChildViewById(rootView, id);
            if (llHashTag == null) {
                break missingId;
            }

            id = R.id.llNameTag;
            LinearLayout llNameTag = ViewBindings.findChildViewById(rootView, id);
            if (llNameTag == null) {
                break missingId;
            }

            // The id is spelled text_error_message while the field is textErrorMessage; the id is
            // what must match the layout.
            id = R.id.text_error_message;
            MaterialTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textErrorMessage == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other class throws
            // ClassCastException after all nine lookups have passed.
            return new ListItemBinding((LinearLayout) rootView, imgUserProfile, listHashTagName,
                    listHashTagPostCount, listTagFullName, listTagUserName, llErrorMessage, llHashTag,
                    llNameTag, textErrorMessage);
        }
        // id names whichever lookup came back null, for example R.id.listTagUserName if the first
        // four children exist and the fifth does not.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
