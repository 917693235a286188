/*
 * Binds analyze_tooltip_textview: a ConstraintLayout root holding a center guideline, title and
 * subtitle text views, and a tooltip image. inflate builds the tree and defers to bind, which
 * finds each child below the root. If a child is absent, bind throws with its resource name;
 * otherwise it returns an instance whose fields all refer to views inside that one tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class AnalyzeTooltipTextviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline center;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView tooltip;

  /**
   * subtitle and title share a type, so swapping them here or in bind's call would still compile
   * but wire each field to the other view.
   */
  private AnalyzeTooltipTextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title, @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.center = center;
    this.subtitle = subtitle;
    this.title = title;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeTooltipTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeTooltipTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that the layout's root comes back, then attached by hand
    // when asked. With attachToParent true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.analyze_tooltip_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeTooltipTextviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      return new AnalyzeTooltipTextviewBinding((ConstraintLayout) rootView, center, subtitle, title,
          tooltip);
    }
    // getResourceName turns the last id tried into its package:type/entry name. For example, when
    // only the title is missing, the name ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
