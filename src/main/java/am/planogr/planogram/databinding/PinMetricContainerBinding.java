/*
 * Binds pin_metric_container, whose whole layout is a single RecyclerView. No child lookups are
 * done, and the binding holds that one RecyclerView as both root and metricsGrid.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Duplicates")
public final class PinMetricContainerBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView metricsGrid;

    private PinMetricContainerBinding(@NonNull RecyclerView rootView,
                                      @NonNull RecyclerView metricsGrid) {
        this.rootView = rootView;
        this.metricsGrid = metricsGrid;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PinMetricContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinMetricContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the RecyclerView itself, which bind casts.
        View root = inflater.inflate(R.layout.pin_metric_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinMetricContainerBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only null guard; the message is
        // just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RecyclerView.
        RecyclerView metricsGrid = (RecyclerView) rootView;

        // The same view fills both constructor parameters.
        return new PinMetricContainerBinding(metricsGrid, metricsGrid);
    }
}
