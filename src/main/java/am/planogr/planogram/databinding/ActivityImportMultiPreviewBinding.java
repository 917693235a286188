/*
 * Gives typed access to the views of the activity_import_multi_preview layout, so callers reach
 * each child without their own id lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up ten children by id in a fixed order, wraps the toolbar child in its own
 * LayoutToolbarBinding, and hands everything to the private constructor. A tree inflated some
 * other way can be passed straight to bind. After construction the object only holds final
 * references and does no further work.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityImportMultiPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final MaterialButton buttonGrid;

  @NonNull
  public final MaterialButton buttonImportPin;

  @NonNull
  public final MaterialButton buttonStory;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GridImageView editorGridItemImage;

  @NonNull
  public final ImageView editorGridItemMultiImageIcon;

  @NonNull
  public final ImageView editorGridItemVideoIcon;

  @NonNull
  public final MaterialTextView textSelectedAccount;

  /**
   * This is a nested binding rather than a View. It is built by LayoutToolbarBinding.bind from the
   * child whose id is toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActivityImportMultiPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountsRecycler, @NonNull MaterialButton buttonGrid,
      @NonNull MaterialButton buttonImportPin, @NonNull MaterialButton buttonStory,
      @NonNull FrameLayout container, @NonNull GridImageView editorGridItemImage,
      @NonNull ImageView editorGridItemMultiImageIcon, @NonNull ImageView editorGridItemVideoIcon,
      @NonNull MaterialTextView textSelectedAccount, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountsRecycler = accountsRecycler;
    this.buttonGrid = buttonGrid;
    this.buttonImportPin = buttonImportPin;
    this.buttonStory = buttonStory;
    this.container = container;
    this.editorGridItemImage = editorGridItemImage;
    this.editorGridItemMultiImageIcon = editorGridItemMultiImageIcon;
    this.editorGridItemVideoIcon = editorGridItemVideoIcon;
    this.textSelectedAccount = textSelectedAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportMultiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent layout params are applied and the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportMultiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent is used only to create matching layout params
    // for the root, and attaching is done separately by addView. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_import_multi_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportMultiPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Reaching
    // the return inside the block means every required view was found.
    missingId: {
      id = R.id.accounts_recycler;
      RecyclerView accountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecycler == null) {
        break missingId;
      }

      id = R.id.button_grid;
      MaterialButton buttonGrid = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrid == null) {
        break missingId;
      }

      id = R.id.button_import_pin;
      MaterialButton buttonImportPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonImportPin == null) {
        break missingId;
      }

      id = R.id.button_story;
      MaterialButton buttonStory = ViewBindings.findChildViewById(rootView, id);
      if (buttonStory == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_image;
      GridImageView editorGridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemImage == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_multi_image_icon;
      ImageView editorGridItemMultiImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemMultiImageIcon == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_video_icon;
      ImageView editorGridItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemVideoIcon == null) {
        break missingId;
      }

      id = R.id.text_selected_account;
      MaterialTextView textSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only the binding built from it on the next
      // line is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // Arguments are positional and must follow the constructor's parameter order. Several share
      // a type, so swapping two MaterialButtons or two ImageViews would still compile.
      return new ActivityImportMultiPreviewBinding((ConstraintLayout) rootView, accountsRecycler,
          buttonGrid, buttonImportPin, buttonStory, container, editorGridItemImage,
          editorGridItemMultiImageIcon, editorGridItemVideoIcon, textSelectedAccount,
          binding_toolbar);
    }
    // id still holds the first id whose lookup returned null, because each step assigns id before
    // searching. For example, if button_story is missing, the block is left at that step and the
    // message ends with a name of the form package:id/button_story. If several views are missing,
    // only the first one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
