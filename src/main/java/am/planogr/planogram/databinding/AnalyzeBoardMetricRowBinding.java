/*
 * Binds one row of the analyze_board_metric_row layout: an icon, a name inside a container, two
 * stat text views, a tooltip icon and four Guideline views. bind looks up all ten children by ID
 * in field order and fails with the name of the first missing one, so the guidelines are as
 * required as the visible views. Both inflate overloads end in bind, and the private constructor
 * only stores what bind found. Callers set content through the public fields.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class AnalyzeBoardMetricRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so it is found and checked like any other child. Removing it
   * from the layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline iconCenterGl;

  @NonNull
  public final AppCompatImageView metricIcon;

  @NonNull
  public final MaterialTextView metricName;

  @NonNull
  public final MaterialTextView metricStatOne;

  @NonNull
  public final MaterialTextView metricStatTwo;

  /**
   * metricName is looked up from the root, not from this container, so the search does not depend
   * on where it sits below the root.
   */
  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final Guideline nameGl;

  @NonNull
  public final Guideline statOneGl;

  @NonNull
  public final Guideline statTwoGl;

  @NonNull
  public final AppCompatImageView tooltip;

  private AnalyzeBoardMetricRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline iconCenterGl, @NonNull AppCompatImageView metricIcon,
      @NonNull MaterialTextView metricName, @NonNull MaterialTextView metricStatOne,
      @NonNull MaterialTextView metricStatTwo, @NonNull LinearLayout nameContainer,
      @NonNull Guideline nameGl, @NonNull Guideline statOneGl, @NonNull Guideline statTwoGl,
      @NonNull AppCompatImageView tooltip) {
    this.rootView = rootView;
    this.iconCenterGl = iconCenterGl;
    this.metricIcon = metricIcon;
    this.metricName = metricName;
    this.metricStatOne = metricStatOne;
    this.metricStatTwo = metricStatTwo;
    this.nameContainer = nameContainer;
    this.nameGl = nameGl;
    this.statOneGl = statOneGl;
    this.statTwoGl = statTwoGl;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeBoardMetricRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout attributes are ignored and the row is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeBoardMetricRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root that bind expects. Attaching afterwards
    // through addView keeps that behaviour, but fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.analyze_board_metric_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeBoardMetricRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Ten sequential lookups. For example, if both statOneGl and tooltip are missing, the block
    // stops at the eighth check and the message names stat_one_gl, so tooltip is never searched.
    missingId: {
      id = R.id.icon_center_gl;
      Guideline iconCenterGl = ViewBindings.findChildViewById(rootView, id);
      if (iconCenterGl == null) {
        break missingId;
      }

      id = R.id.metric_icon;
      AppCompatImageView metricIcon = ViewBindings.findChildViewById(rootView, id);
      if (metricIcon == null) {
        break missingId;
      }

      id = R.id.metric_name;
      MaterialTextView metricName = ViewBindings.findChildViewById(rootView, id);
      if (metricName == null) {
        break missingId;
      }

      id = R.id.metric_stat_one;
      MaterialTextView metricStatOne = ViewBindings.findChildViewById(rootView, id);
      if (metricStatOne == null) {
        break missingId;
      }

      id = R.id.metric_stat_two;
      MaterialTextView metricStatTwo = ViewBindings.findChildViewById(rootView, id);
      if (metricStatTwo == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_gl;
      Guideline nameGl = ViewBindings.findChildViewById(rootView, id);
      if (nameGl == null) {
        break missingId;
      }

      id = R.id.stat_one_gl;
      Guideline statOneGl = ViewBindings.findChildViewById(rootView, id);
      if (statOneGl == null) {
        break missingId;
      }

      id = R.id.stat_two_gl;
      Guideline statTwoGl = ViewBindings.findChildViewById(rootView, id);
      if (statTwoGl == null) {
        break missingId;
      }

      id = R.id.tooltip;
      AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast needs a ConstraintLayout root.
      return new AnalyzeBoardMetricRowBinding((ConstraintLayout) rootView, iconCenterGl,
          metricIcon, metricName, metricStatOne, metricStatTwo, nameContainer, nameGl, statOneGl,
          statTwoGl, tooltip);
    }
    // Converts the numeric ID into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
