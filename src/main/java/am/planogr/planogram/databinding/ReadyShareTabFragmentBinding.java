/*
 * View binding for ready_share_tab_fragment: a LinearLayout root holding two ConstraintLayout
 * sections with their title, subtitle and button views. inflate inflates without attaching, adds
 * the root to parent when asked, and passes it to bind. bind resolves eight required children in a
 * fixed order and stops at the first absent one, throwing NullPointerException with that view's
 * resource name. Only when all eight are found does it build the holder, whose fields are final.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ReadyShareTabFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout captionContent;

  @NonNull
  public final MaterialButton captionCopyOpenButton;

  @NonNull
  public final MaterialTextView captionSubTitle;

  @NonNull
  public final MaterialTextView captionTitle;

  @NonNull
  public final MaterialButton copyOpenButton;

  @NonNull
  public final MaterialTextView keywordSubTitle;

  @NonNull
  public final ConstraintLayout soundContent;

  @NonNull
  public final MaterialTextView soundSearchTitle;

  private ReadyShareTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout captionContent, @NonNull MaterialButton captionCopyOpenButton,
      @NonNull MaterialTextView captionSubTitle, @NonNull MaterialTextView captionTitle,
      @NonNull MaterialButton copyOpenButton, @NonNull MaterialTextView keywordSubTitle,
      @NonNull ConstraintLayout soundContent, @NonNull MaterialTextView soundSearchTitle) {
    this.rootView = rootView;
    this.captionContent = captionContent;
    this.captionCopyOpenButton = captionCopyOpenButton;
    this.captionSubTitle = captionSubTitle;
    this.captionTitle = captionTitle;
    this.copyOpenButton = copyOpenButton;
    this.keywordSubTitle = keywordSubTitle;
    this.soundContent = soundContent;
    this.soundSearchTitle = soundSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyShareTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyShareTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.ready_share_tab_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyShareTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing view. For example, if captionTitle is absent, the error names caption_title and the
    // later ids are never checked.
    missingId: {
      id = R.id.caption_content;
      // The generic result is cast to the declared type on assignment, so a view of the wrong type
      // fails with ClassCastException rather than at this null check.
      ConstraintLayout captionContent = ViewBindings.findChildViewById(rootView, id);
      if (captionContent == null) {
        break missingId;
      }

      id = R.id.caption_copy_open_button;
      MaterialButton captionCopyOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (captionCopyOpenButton == null) {
        break missingId;
      }

      id = R.id.caption_sub_title;
      MaterialTextView captionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionSubTitle == null) {
        break missingId;
      }

      id = R.id.caption_title;
      MaterialTextView captionTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionTitle == null) {
        break missingId;
      }

      id = R.id.copy_open_button;
      MaterialButton copyOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (copyOpenButton == null) {
        break missingId;
      }

      id = R.id.keyword_sub_title;
      MaterialTextView keywordSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (keywordSubTitle == null) {
        break missingId;
      }

      id = R.id.sound_content;
      ConstraintLayout soundContent = ViewBindings.findChildViewById(rootView, id);
      if (soundContent == null) {
        break missingId;
      }

      id = R.id.sound_search_title;
      MaterialTextView soundSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (soundSearchTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new ReadyShareTabFragmentBinding((LinearLayout) rootView, captionContent,
          captionCopyOpenButton, captionSubTitle, captionTitle, copyOpenButton, keywordSubTitle,
          soundContent, soundSearchTitle);
    }
    // The numeric id becomes its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
