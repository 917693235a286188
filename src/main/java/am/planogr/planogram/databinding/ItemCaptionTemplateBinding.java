/*
 * Binds a caption-template row whose root is a SwipeLayout, exposing the template name and content
 * texts. It also exposes a content container and a side layout holding the add, copy and edit
 * labels. Both inflate overloads create the view and hand it to bind, which resolves the children
 * by id in a fixed order and fails on the first one missing. The root is stored twice, once as the
 * private rootView returned by getRoot and once as the public layoutSwipe field. Both point to the
 * same object, so callers may use either.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * #ItemCaptionTemplateBinding Corresponding item_caption_template.xml file layout
 */
public final class ItemCaptionTemplateBinding implements ViewBinding {
  /**
   * Row root; identical to layoutSwipe.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Container found by layout_content; the name and content texts are bound separately by their
   * own ids.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRightSlide;

  /**
   * Not looked up: bind stores the root itself here. A root that is not a SwipeLayout fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final SwipeLayout layoutSwipe;

  @NonNull
  public final MaterialTextView textAddToCaption;

  @NonNull
  public final MaterialTextView textCaptionTemplateContent;

  @NonNull
  public final MaterialTextView textCaptionTemplateName;

  @NonNull
  public final MaterialTextView textCopyToClipboard;

  @NonNull
  public final MaterialTextView textEdit;

  private ItemCaptionTemplateBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutRightSlide,
      @NonNull SwipeLayout layoutSwipe, @NonNull MaterialTextView textAddToCaption,
      @NonNull MaterialTextView textCaptionTemplateContent,
      @NonNull MaterialTextView textCaptionTemplateName,
      @NonNull MaterialTextView textCopyToClipboard, @NonNull MaterialTextView textEdit) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutRightSlide = layoutRightSlide;
    this.layoutSwipe = layoutSwipe;
    this.textAddToCaption = textAddToCaption;
    this.textCaptionTemplateContent = textCaptionTemplateContent;
    this.textCaptionTemplateName = textCaptionTemplateName;
    this.textCopyToClipboard = textCopyToClipboard;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaptionTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the returned view as the row root; with true the inflater
    // would return parent, and bind would cast and search it instead.
    View root = inflater.inflate(R.layout.item_caption_template, parent, false);
    if (attachToParent) {
      // Attachment is done only here, after inflation. The row is added with the params the
      // inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptionTemplateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids absent the message names the earliest one,
      // starting with layout_content.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_right_slide;
      LinearLayout layoutRightSlide = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightSlide == null) {
        break missingId;
      }

      // Sits between lookups but assigns no id, so a later failure still reports the id of the
      // lookup that failed.
      SwipeLayout layoutSwipe = (SwipeLayout) rootView;

      id = R.id.text_add_to_caption;
      MaterialTextView textAddToCaption = ViewBindings.findChildViewById(rootView, id);
      if (textAddToCaption == null) {
        break missingId;
      }

      id = R.id.text_caption_template_content;
      // Each assignment casts the generic result, so a view with this id that is not a
      // MaterialTextView throws ClassCastException.
      MaterialTextView textCaptionTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (textCaptionTemplateContent == null) {
        break missingId;
      }

      id = R.id.text_caption_template_name;
      MaterialTextView textCaptionTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (textCaptionTemplateName == null) {
        break missingId;
      }

      id = R.id.text_copy_to_clipboard;
      MaterialTextView textCopyToClipboard = ViewBindings.findChildViewById(rootView, id);
      if (textCopyToClipboard == null) {
        break missingId;
      }

      id = R.id.text_edit;
      MaterialTextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // Only reached with all seven children found. The root is passed both as rootView and,
      // already cast, as layoutSwipe.
      return new ItemCaptionTemplateBinding((SwipeLayout) rootView, layoutContent, layoutRightSlide,
          layoutSwipe, textAddToCaption, textCaptionTemplateContent, textCaptionTemplateName,
          textCopyToClipboard, textEdit);
    }
    // Maps the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
