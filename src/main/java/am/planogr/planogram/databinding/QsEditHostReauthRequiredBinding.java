/*
 * View binding for qs_edit_host_reauth_required. Its root ConstraintLayout is also the
 * reauthRequiredHost1 field and contains one required message text view. inflate always inflates
 * without attaching and adds the root to parent itself, so bind receives the layout's own root.
 * bind looks up the message view and throws NullPointerException naming the missing id if the view
 * is absent.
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

import com.google.android.material.textview.MaterialTextView;

public final class QsEditHostReauthRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout reauthRequiredHost1;

  @NonNull
  public final MaterialTextView reauthRequiredMessage;

  private QsEditHostReauthRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout reauthRequiredHost1,
      @NonNull MaterialTextView reauthRequiredMessage) {
    this.rootView = rootView;
    this.reauthRequiredHost1 = reauthRequiredHost1;
    this.reauthRequiredMessage = reauthRequiredMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsEditHostReauthRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsEditHostReauthRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.qs_edit_host_reauth_required, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsEditHostReauthRequiredBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump to the single error path below, with id still
    // holding the id that failed.
    missingId: {
      // The root itself is the host, so passing a view that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout reauthRequiredHost1 = (ConstraintLayout) rootView;

      id = R.id.reauth_required_message;
      MaterialTextView reauthRequiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (reauthRequiredMessage == null) {
        break missingId;
      }

      return new QsEditHostReauthRequiredBinding((ConstraintLayout) rootView,
          reauthRequiredHost1, reauthRequiredMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
