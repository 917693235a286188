/*
 * Binds the plan_visualization layout to typed fields without data binding. The root is a
 * ConstraintLayout holding a header, five image views paired with five text views, and two Group
 * helpers. inflate always inflates detached, attaches by hand if asked, and then hands the root to
 * bind. bind looks up every child by id in a fixed order and builds the instance only when all
 * thirteen are found. The first id that cannot be found is turned into its resource name and
 * thrown as a NullPointerException.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class PlanVisualizationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group applies visibility to all the views it references, so setting it on circleGroup or
   * labelGroup affects several views at once. Which views it references is decided by the layout.
   */
  @NonNull
  public final Group circleGroup;

  @NonNull
  public final AppCompatImageView duoCircle;

  @NonNull
  public final MaterialTextView duoLabel;

  @NonNull
  public final AppCompatImageView freeCircle;

  @NonNull
  public final MaterialTextView freeLabel;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final Group labelGroup;

  @NonNull
  public final AppCompatImageView soloCircle;

  @NonNull
  public final MaterialTextView soloLabel;

  @NonNull
  public final AppCompatImageView squadCircle;

  @NonNull
  public final MaterialTextView squadLabel;

  @NonNull
  public final AppCompatImageView teamCircle;

  @NonNull
  public final MaterialTextView teamLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PlanVisualizationBinding(@NonNull ConstraintLayout rootView, @NonNull Group circleGroup,
      @NonNull AppCompatImageView duoCircle, @NonNull MaterialTextView duoLabel,
      @NonNull AppCompatImageView freeCircle, @NonNull MaterialTextView freeLabel,
      @NonNull MaterialTextView header, @NonNull Group labelGroup,
      @NonNull AppCompatImageView soloCircle, @NonNull MaterialTextView soloLabel,
      @NonNull AppCompatImageView squadCircle, @NonNull MaterialTextView squadLabel,
      @NonNull AppCompatImageView teamCircle, @NonNull MaterialTextView teamLabel) {
    this.rootView = rootView;
    this.circleGroup = circleGroup;
    this.duoCircle = duoCircle;
    this.duoLabel = duoLabel;
    this.freeCircle = freeCircle;
    this.freeLabel = freeLabel;
    this.header = header;
    this.labelGroup = labelGroup;
    this.soloCircle = soloCircle;
    this.soloLabel = soloLabel;
    this.squadCircle = squadCircle;
    this.squadLabel = squadLabel;
    this.teamCircle = teamCircle;
    this.teamLabel = teamLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanVisualizationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanVisualizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, but inflate returns the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.plan_visualization, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanVisualizationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break, id names exactly the view that was
    // missing and later lookups are skipped.
    missingId: {
      id = R.id.circle_group;
      // ViewBindings.findChildViewById searches below rootView, never rootView itself, and returns
      // null when no descendant has the id.
      Group circleGroup = ViewBindings.findChildViewById(rootView, id);
      if (circleGroup == null) {
        break missingId;
      }

      id = R.id.duo_circle;
      AppCompatImageView duoCircle = ViewBindings.findChildViewById(rootView, id);
      if (duoCircle == null) {
        break missingId;
      }

      id = R.id.duo_label;
      MaterialTextView duoLabel = ViewBindings.findChildViewById(rootView, id);
      if (duoLabel == null) {
        break missingId;
      }

      id = R.id.free_circle;
      AppCompatImageView freeCircle = ViewBindings.findChildViewById(rootView, id);
      if (freeCircle == null) {
        break missingId;
      }

      id = R.id.free_label;
      MaterialTextView freeLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeLabel == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.label_group;
      Group labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.solo_circle;
      AppCompatImageView soloCircle = ViewBindings.findChildViewById(rootView, id);
      if (soloCircle == null) {
        break missingId;
      }

      id = R.id.solo_label;
      MaterialTextView soloLabel = ViewBindings.findChildViewById(rootView, id);
      if (soloLabel == null) {
        break missingId;
      }

      id = R.id.squad_circle;
      AppCompatImageView squadCircle = ViewBindings.findChildViewById(rootView, id);
      if (squadCircle == null) {
        break missingId;
      }

      id = R.id.squad_label;
      MaterialTextView squadLabel = ViewBindings.findChildViewById(rootView, id);
      if (squadLabel == null) {
        break missingId;
      }

      id = R.id.team_circle;
      AppCompatImageView teamCircle = ViewBindings.findChildViewById(rootView, id);
      if (teamCircle == null) {
        break missingId;
      }

      id = R.id.team_label;
      MaterialTextView teamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException.
      return new PlanVisualizationBinding((ConstraintLayout) rootView, circleGroup, duoCircle,
          duoLabel, freeCircle, freeLabel, header, labelGroup, soloCircle, soloLabel, squadCircle,
          squadLabel, teamCircle, teamLabel);
    }
    // getResourceName returns the package:type/entry form, so a missing duo_label is reported with
    // a name ending in id/duo_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
