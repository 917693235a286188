/*
 * Typed holder for the grid image's meta container: a LinearLayout root with a
 * PinterestMetricsContainer and two text views, summary and title. Both inflate overloads inflate
 * detached, optionally attach to the parent, and pass the root to bind, which finds the three
 * children by id in order and throws a NullPointerException naming the first one absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.pin.PinterestMetricsContainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class GridImageMetaContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinterestMetricsContainer pinMetricsContainer;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView title;

  private GridImageMetaContainerBinding(@NonNull LinearLayout rootView,
      @NonNull PinterestMetricsContainer pinMetricsContainer, @NonNull MaterialTextView summary,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.pinMetricsContainer = pinMetricsContainer;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridImageMetaContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridImageMetaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching keeps its layout params; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.grid_image_meta_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridImageMetaContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the missing view, so if summary and the metrics container are found
    // but title is not, the message names title.
    missingId: {
      id = R.id.pin_metrics_container;
      PinterestMetricsContainer pinMetricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinMetricsContainer == null) {
        break missingId;
      }

      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows as
      // ClassCastException rather than the missing-id error.
      return new GridImageMetaContainerBinding((LinearLayout) rootView, pinMetricsContainer,
          summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
