/*
 * Binds the talsalio_subscription_preference layout to typed fields inside a MaterialCardView
 * root. The children are five text views, a button, a plain View, and four ConstraintLayout
 * helpers: one Barrier and three Guidelines. inflate produces a detached tree, adds it to the
 * parent only on request, and passes the root to bind. bind resolves each id in turn and stores
 * the found views through the private constructor. The first unresolved id becomes a
 * NullPointerException that names that resource.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for talsalio_subscription_preference. The root must be a MaterialCardView, and all
 * 11 child views are required.
 */
public final class TalsalioSubscriptionPreferenceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as a plain View, so a view of any type with id bar is accepted.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final MaterialTextView details;

  /**
   * Barrier and Guideline position other views rather than drawing content. bind still treats them
   * like any other child, so they must be present.
   */
  @NonNull
  public final Barrier detailsBarrier;

  @NonNull
  public final Guideline detailsStart;

  @NonNull
  public final MaterialTextView email;

  @NonNull
  public final Guideline halfVertical;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final Guideline nameEnd;

  @NonNull
  public final MaterialTextView nextCycle;

  @NonNull
  public final MaterialTextView planName;

  /**
   * Parameter order matches both the field order and the bind call below. Swapping two same-typed
   * arguments, such as name and email, would compile but wire the wrong views.
   */
  private TalsalioSubscriptionPreferenceBinding(@NonNull MaterialCardView rootView,
      @NonNull View bar, @NonNull MaterialButton cta, @NonNull MaterialTextView details,
      @NonNull Barrier detailsBarrier, @NonNull Guideline detailsStart,
      @NonNull MaterialTextView email, @NonNull Guideline halfVertical,
      @NonNull MaterialTextView name, @NonNull Guideline nameEnd,
      @NonNull MaterialTextView nextCycle, @NonNull MaterialTextView planName) {
    this.rootView = rootView;
    this.bar = bar;
    this.cta = cta;
    this.details = details;
    this.detailsBarrier = detailsBarrier;
    this.detailsStart = detailsStart;
    this.email = email;
    this.halfVertical = halfVertical;
    this.name = name;
    this.nameEnd = nameEnd;
    this.nextCycle = nextCycle;
    this.planName = planName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalsalioSubscriptionPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card comes back detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalsalioSubscriptionPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the card itself, which bind needs as
    // its root; attaching is done separately below.
    View root = inflater.inflate(R.layout.talsalio_subscription_preference, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalsalioSubscriptionPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.details;
      MaterialTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_barrier;
      Barrier detailsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (detailsBarrier == null) {
        break missingId;
      }

      id = R.id.details_start;
      // Each of the three Guidelines is resolved on its own, so a missing one is reported by its
      // own name rather than as a group.
      Guideline detailsStart = ViewBindings.findChildViewById(rootView, id);
      if (detailsStart == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.half_vertical;
      Guideline halfVertical = ViewBindings.findChildViewById(rootView, id);
      if (halfVertical == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_end;
      Guideline nameEnd = ViewBindings.findChildViewById(rootView, id);
      if (nameEnd == null) {
        break missingId;
      }

      id = R.id.next_cycle;
      MaterialTextView nextCycle = ViewBindings.findChildViewById(rootView, id);
      if (nextCycle == null) {
        break missingId;
      }

      id = R.id.plan_name;
      MaterialTextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // The MaterialCardView cast is the only check on the root's type. A different root throws
      // ClassCastException, but only after all eleven lookups succeed.
      return new TalsalioSubscriptionPreferenceBinding((MaterialCardView) rootView, bar, cta,
          details, detailsBarrier, detailsStart, email, halfVertical, name, nameEnd, nextCycle,
          planName);
    }
    // Example: if the layout has no next_cycle, the first nine lookups succeed and the message
    // names the resource ending in id/next_cycle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
