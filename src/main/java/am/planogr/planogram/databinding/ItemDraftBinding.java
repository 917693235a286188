/*
 * Holds typed references to the views of the item_draft card layout: a CardView root wrapping an
 * image view and two text views for a count and a name. Both inflate overloads end in bind, and
 * bind can also take a view that was inflated elsewhere. bind resolves every child before it
 * builds the object, so a returned binding has all of its fields set, while a layout that lacks
 * one of them makes bind throw instead.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchWidthImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemDraftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MatchWidthImageView imageDraft;

  @NonNull
  public final MaterialTextView textDraftCount;

  @NonNull
  public final MaterialTextView textDraftName;

  private ItemDraftBinding(@NonNull CardView rootView, @NonNull MatchWidthImageView imageDraft,
      @NonNull MaterialTextView textDraftCount, @NonNull MaterialTextView textDraftName) {
    this.rootView = rootView;
    this.imageDraft = imageDraft;
    this.textDraftCount = textDraftCount;
    this.textDraftName = textDraftName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout root rather than parent, which bind needs; attaching
    // happens separately on the next line.
    View root = inflater.inflate(R.layout.item_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.image_draft;
      MatchWidthImageView imageDraft = ViewBindings.findChildViewById(rootView, id);
      if (imageDraft == null) {
        break missingId;
      }

      id = R.id.text_draft_count;
      MaterialTextView textDraftCount = ViewBindings.findChildViewById(rootView, id);
      if (textDraftCount == null) {
        break missingId;
      }

      id = R.id.text_draft_name;
      MaterialTextView textDraftName = ViewBindings.findChildViewById(rootView, id);
      if (textDraftName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemDraftBinding((CardView) rootView, imageDraft, textDraftCount, textDraftName);
    }
    // id still holds the ID of the lookup that failed, so that view's resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
