/*
 * Binds the notification_channel_item layout: a ConstraintLayout root with two MaterialTextViews
 * and a SwitchMaterial. inflate builds the layout and forwards the root to bind. bind resolves
 * description, name and toggle by id in that order and throws a NullPointerException naming the
 * first id not found, so a binding is returned only when all three are present.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("Duplicates")
public final class NotificationChannelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView description;
    @NonNull
    public final MaterialTextView name;
    @NonNull
    public final SwitchMaterial toggle;

    private NotificationChannelItemBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull MaterialTextView description,
                                           @NonNull MaterialTextView name,
                                           @NonNull SwitchMaterial toggle) {
        this.rootView = rootView;
        this.description = description;
        this.name = name;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root's layout params be built for that
        // parent while keeping the returned view the root itself.
        View root = inflater.inflate(R.layout.notification_channel_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationChannelItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The switch lookup is last, so a layout missing both name and toggle reports name.
            id = R.id.toggle;
            SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; another class fails at this cast, not with the
            // named error.
            return new NotificationChannelItemBinding((ConstraintLayout) rootView, description, name,
                    toggle);
        }
        // getResourceName gives the full package:id/name string for the id left by the failing
        // lookup.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
