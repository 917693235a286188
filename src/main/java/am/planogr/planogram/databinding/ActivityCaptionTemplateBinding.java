/*
 * Binds the activity_caption_template layout, a LinearLayout root holding title and content text
 * inputs, their TextInputLayout wrappers, a tag ListView, two count labels and a plain View named
 * dummyView. inflate turns the layout into views and calls bind. bind resolves each child by id in
 * a fixed order and either returns the filled holder or throws, naming the first id not found.
 * Unlike the other children, root is never searched for: it is the root view itself, so root and
 * getRoot() refer to the same object.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCaptionTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View dummyView;

  /**
   * Each edit field and its TextInputLayout are looked up under separate ids, so the layout must
   * give both of them an id.
   */
  @NonNull
  public final TextInputEditText inputContent;

  @NonNull
  public final TextInputLayout inputLayoutContent;

  @NonNull
  public final TextInputLayout inputLayoutTitle;

  @NonNull
  public final TextInputEditText inputTitle;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ListView tagList;

  @NonNull
  public final MaterialTextView textHashtagCount;

  @NonNull
  public final MaterialTextView textMentionCount;

  private ActivityCaptionTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull View dummyView, @NonNull TextInputEditText inputContent,
      @NonNull TextInputLayout inputLayoutContent, @NonNull TextInputLayout inputLayoutTitle,
      @NonNull TextInputEditText inputTitle, @NonNull LinearLayout root, @NonNull ListView tagList,
      @NonNull MaterialTextView textHashtagCount, @NonNull MaterialTextView textMentionCount) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.inputContent = inputContent;
    this.inputLayoutContent = inputLayoutContent;
    this.inputLayoutTitle = inputLayoutTitle;
    this.inputTitle = inputTitle;
    this.root = root;
    this.tagList = tagList;
    this.textHashtagCount = textHashtagCount;
    this.textMentionCount = textMentionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and XML layout params are not resolved against
   * a container.
   */
  @NonNull
  public static ActivityCaptionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityCaptionTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent before bind runs, so a missing child throws with the view
    // already attached.
    View root = inflater.inflate(R.layout.activity_caption_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptionTemplateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.input_content;
      TextInputEditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_layout_content;
      TextInputLayout inputLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutContent == null) {
        break missingId;
      }

      id = R.id.input_layout_title;
      TextInputLayout inputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTitle == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputEditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // No lookup is done here; the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_list;
      ListView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.text_hashtag_count;
      MaterialTextView textHashtagCount = ViewBindings.findChildViewById(rootView, id);
      if (textHashtagCount == null) {
        break missingId;
      }

      id = R.id.text_mention_count;
      MaterialTextView textMentionCount = ViewBindings.findChildViewById(rootView, id);
      if (textMentionCount == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private rootView and once as the public root field.
      return new ActivityCaptionTemplateBinding((LinearLayout) rootView, dummyView, inputContent,
          inputLayoutContent, inputLayoutTitle, inputTitle, root, tagList, textHashtagCount,
          textMentionCount);
    }
    // The name has the form package:id/entry, so a missing tag list yields a message ending in
    // id/tag_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
