/*
 * Binds the pin_metric layout, a ConstraintLayout root with an AppCompatImageView child and a
 * MaterialTextView child. inflate builds the layout and passes the root to bind. bind looks up
 * metric_icon, then metric_stat, and throws a NullPointerException naming the first one absent;
 * otherwise it returns a binding holding all three views.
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
public final class PinMetricBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView metricIcon;
    @NonNull
    public final MaterialTextView metricStat;

    private PinMetricBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatImageView metricIcon,
                             @NonNull MaterialTextView metricStat) {
        this.rootView = rootView;
        this.metricIcon = metricIcon;
        this.metricStat = metricStat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinMetricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the root passed to bind is the ConstraintLayout and
        // not the parent.
        View root = inflater.inflate(R.layout.pin_metric, parent, false);
        if (attachToParent) {
            // Needs a non-null parent if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinMetricBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            // Checked first, so a layout lacking both children reports metric_icon.
            id = R.id.metric_icon;
            AppCompatImageView metricIcon = ViewBindings.findChildViewById(rootView, id);
            if (metricIcon == null) {
                break missingId;
            }

            id = R.id.metric_stat;
            MaterialTextView metricStat = ViewBindings.findChildViewById(rootView, id);
            if (metricStat == null) {
                break missingId;
            }

            // The root's class is assumed here; a root that is not a ConstraintLayout ends in
            // ClassCastException.
            return new PinMetricBinding((ConstraintLayout) rootView, metricIcon, metricStat);
        }
        // id is metric_stat only when metric_icon was found.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
