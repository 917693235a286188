/*
 * Looks up and holds the views of the schedule comment screen: the comment input, hashtag list,
 * label texts, save button, loading indicator and an included toolbar. inflate loads
 * R.layout.activity_schedule_comment and hands the tree to bind, which finds each required child
 * by id and builds the instance through the private constructor. A missing view makes bind throw,
 * naming the first absent id. The top-level view is stored twice, once privately for getRoot and
 * once in the public rootView field.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityScheduleCommentBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; both come from the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final View dividerTagList;

  @NonNull
  public final View dividerTextLabels;

  @NonNull
  public final TextInputEditText inputComment;

  @NonNull
  public final RecyclerView listHashTags;

  /**
   * A constraint Group, so changing its visibility applies to every view it references at once.
   */
  @NonNull
  public final Group loadingViews;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The top-level view itself, not found by id. It is always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textLabelCharacters;

  @NonNull
  public final MaterialTextView textLabelHashtags;

  @NonNull
  public final MaterialTextView textLabelMentions;

  @NonNull
  public final MaterialTextView textLabelRemaining;

  /**
   * Binding for the included toolbar layout, built by LayoutToolbarBinding.bind from the view with
   * id toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityScheduleCommentBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSave, @NonNull View dividerTagList,
      @NonNull View dividerTextLabels, @NonNull TextInputEditText inputComment,
      @NonNull RecyclerView listHashTags, @NonNull Group loadingViews,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textLabelCharacters, @NonNull MaterialTextView textLabelHashtags,
      @NonNull MaterialTextView textLabelMentions, @NonNull MaterialTextView textLabelRemaining,
      @NonNull LayoutToolbarBinding toolbar) {
    this.root = root;
    this.buttonSave = buttonSave;
    this.dividerTagList = dividerTagList;
    this.dividerTextLabels = dividerTextLabels;
    this.inputComment = inputComment;
    this.listHashTags = listHashTags;
    this.loadingViews = loadingViews;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.textLabelCharacters = textLabelCharacters;
    this.textLabelHashtags = textLabelHashtags;
    this.textLabelMentions = textLabelMentions;
    this.textLabelRemaining = textLabelRemaining;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScheduleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params. Attaching
    // happens afterwards only if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_schedule_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleCommentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming the missing view. Only
    // a full run returns from inside it.
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.divider_tag_list;
      View dividerTagList = ViewBindings.findChildViewById(rootView, id);
      if (dividerTagList == null) {
        break missingId;
      }

      id = R.id.divider_text_labels;
      View dividerTextLabels = ViewBindings.findChildViewById(rootView, id);
      if (dividerTextLabels == null) {
        break missingId;
      }

      id = R.id.input_comment;
      TextInputEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.list_hash_tags;
      RecyclerView listHashTags = ViewBindings.findChildViewById(rootView, id);
      if (listHashTags == null) {
        break missingId;
      }

      id = R.id.loading_views;
      Group loadingViews = ViewBindings.findChildViewById(rootView, id);
      if (loadingViews == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast before the remaining lookups. A top-level view that is not a ConstraintLayout throws
      // ClassCastException here, even when later views would also be missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_label_characters;
      MaterialTextView textLabelCharacters = ViewBindings.findChildViewById(rootView, id);
      if (textLabelCharacters == null) {
        break missingId;
      }

      id = R.id.text_label_hashtags;
      MaterialTextView textLabelHashtags = ViewBindings.findChildViewById(rootView, id);
      if (textLabelHashtags == null) {
        break missingId;
      }

      id = R.id.text_label_mentions;
      MaterialTextView textLabelMentions = ViewBindings.findChildViewById(rootView, id);
      if (textLabelMentions == null) {
        break missingId;
      }

      id = R.id.text_label_remaining;
      MaterialTextView textLabelRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textLabelRemaining == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own required views and may throw before this binding
      // is built.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // The same top-level view is passed twice, once cast for the private root and once as
      // rootView_ for the public field.
      return new ActivityScheduleCommentBinding((ConstraintLayout) rootView, buttonSave,
          dividerTagList, dividerTextLabels, inputComment, listHashTags, loadingViews, progressBar,
          rootView_, textLabelCharacters, textLabelHashtags, textLabelMentions, textLabelRemaining,
          binding_toolbar);
    }
    // Only reached through a break. id holds the last id attempted, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
