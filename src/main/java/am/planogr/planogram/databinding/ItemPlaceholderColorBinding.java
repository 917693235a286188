/*
 * Binds the item_placeholder_color layout, a FrameLayout root with a selection indicator and a
 * filler text. inflate inflates it against an optional parent and forwards the root to bind. bind
 * requires both children and throws with the resource name of the first one it cannot find.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemPlaceholderColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class with id selected_indicator satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final MaterialTextView textFiller;

  private ItemPlaceholderColorBinding(@NonNull FrameLayout rootView,
      @NonNull View selectedIndicator, @NonNull MaterialTextView textFiller) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.textFiller = textFiller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says; the manual addView below is the
    // only attaching step.
    View root = inflater.inflate(R.layout.item_placeholder_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A missing selected_indicator stops the block before text_filler is searched.
    missingId: {
      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.text_filler;
      MaterialTextView textFiller = ViewBindings.findChildViewById(rootView, id);
      if (textFiller == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemPlaceholderColorBinding((FrameLayout) rootView, selectedIndicator,
          textFiller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
