/*
 * Binds analyze_widget_header_tooltip, a ConstraintLayout root with a label text view and a
 * tooltip image. inflate creates the tree, and bind resolves both children, throwing with the
 * absent id's resource name if either lookup fails.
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

public final class AnalyzeWidgetHeaderTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final AppCompatImageView tooltip;

  private AnalyzeWidgetHeaderTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView label, @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.label = label;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeWidgetHeaderTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeWidgetHeaderTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root instead of the parent, and addView attaches it
    // when requested. With attachToParent true, that call needs a non-null parent.
    View root = inflater.inflate(R.layout.analyze_widget_header_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeWidgetHeaderTooltipBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView, so a root that itself carries the label
      // id would not satisfy this lookup.
      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a
      // ConstraintLayout, even though both children were found.
      return new AnalyzeWidgetHeaderTooltipBinding((ConstraintLayout) rootView, label, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
