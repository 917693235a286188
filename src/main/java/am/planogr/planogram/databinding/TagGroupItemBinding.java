/*
 * Wraps the tag_group_item layout: a ConstraintLayout root with an edit image and two text views,
 * name and tags. inflate creates the tree and passes it to bind. bind looks up edit, name and tags
 * in that order and builds the binding only when all three exist; otherwise it throws, naming the
 * first missing id.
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

/**
 * Every field is final and set once in the private constructor, which only bind calls, so a
 * binding is never partially filled.
 */
public final class TagGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView tags;

  private TagGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView edit,
      @NonNull MaterialTextView name, @NonNull MaterialTextView tags) {
    this.rootView = rootView;
    this.edit = edit;
    this.name = name;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_group_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tags;
      MaterialTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new TagGroupItemBinding((ConstraintLayout) rootView, edit, name, tags);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message shows which layout id was absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
