/*
 * Binds the fragment_account_selection_content layout. inflate creates the tree detached,
 * optionally appends it to a parent, then calls bind. bind looks up eighteen required children in
 * a fixed order; it stops at the first missing one and throws with that view's resource name. The
 * workspace_header child is not stored as a plain view but wrapped in its own
 * WorkspaceHeaderBinding, so the nested header's views are reached through the workspaceHeader
 * field. The root ConstraintLayout is kept privately and returned by getRoot.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every public field is final and non-null once bind succeeds, because bind returns an instance
 * only after all lookups succeed.
 */
public final class FragmentAccountSelectionContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final LinearLayout accountsContainer;

  @NonNull
  public final RecyclerView addAccountList;

  @NonNull
  public final AppCompatImageView arrowBack;

  @NonNull
  public final AppCompatImageView closeSheet;

  @NonNull
  public final ComposeView createWorkspaceDialog;

  @NonNull
  public final ConstraintLayout createWorkspaceDialogContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView done;

  @NonNull
  public final MaterialTextView edit;

  @NonNull
  public final Barrier editItemBarrier;

  @NonNull
  public final LinearLayout editSocialSets;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialTextView headerTitle;

  @NonNull
  public final AppCompatImageView refresh;

  @NonNull
  public final MaterialButton socialSetsInfoContent;

  /**
   * Holds a nested binding rather than a View, so the header's children are reached through it,
   * for example workspaceHeader.getRoot() for the header view itself.
   */
  @NonNull
  public final WorkspaceHeaderBinding workspaceHeader;

  /**
   * The private constructor means instances come only from bind, which guarantees every argument
   * was found. Several parameters share types (RecyclerView, AppCompatImageView, MaterialTextView,
   * ConstraintLayout, LinearLayout), so their order must match bind's call.
   */
  private FragmentAccountSelectionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountList, @NonNull LinearLayout accountsContainer,
      @NonNull RecyclerView addAccountList, @NonNull AppCompatImageView arrowBack,
      @NonNull AppCompatImageView closeSheet, @NonNull ComposeView createWorkspaceDialog,
      @NonNull ConstraintLayout createWorkspaceDialogContainer, @NonNull View divider,
      @NonNull MaterialTextView done, @NonNull MaterialTextView edit,
      @NonNull Barrier editItemBarrier, @NonNull LinearLayout editSocialSets,
      @NonNull ConstraintLayout footer, @NonNull ConstraintLayout header,
      @NonNull MaterialTextView headerTitle, @NonNull AppCompatImageView refresh,
      @NonNull MaterialButton socialSetsInfoContent, @NonNull WorkspaceHeaderBinding workspaceHeader) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.accountsContainer = accountsContainer;
    this.addAccountList = addAccountList;
    this.arrowBack = arrowBack;
    this.closeSheet = closeSheet;
    this.createWorkspaceDialog = createWorkspaceDialog;
    this.createWorkspaceDialogContainer = createWorkspaceDialogContainer;
    this.divider = divider;
    this.done = done;
    this.edit = edit;
    this.editItemBarrier = editItemBarrier;
    this.editSocialSets = editSocialSets;
    this.footer = footer;
    this.header = header;
    this.headerTitle = headerTitle;
    this.refresh = refresh;
    this.socialSetsInfoContent = socialSetsInfoContent;
    this.workspaceHeader = workspaceHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSelectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSelectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the returned view this layout's root, which bind expects. Adding it
    // manually afterwards keeps the same result as inflating attached. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_selection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSelectionContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, from account_list to workspace_header. id is updated
    // before each one, so when a lookup returns null and breaks out, id names the first absent
    // view. For example, if only refresh is missing, every lookup before it succeeds and the
    // message names refresh.
    missingId: {
      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        // Breaking out skips the remaining lookups and the return, jumping to the code that
        // throws.
        break missingId;
      }

      id = R.id.accounts_container;
      LinearLayout accountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.add_account_list;
      RecyclerView addAccountList = ViewBindings.findChildViewById(rootView, id);
      if (addAccountList == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      AppCompatImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.close_sheet;
      AppCompatImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeSheet == null) {
        break missingId;
      }

      id = R.id.create_workspace_dialog;
      // This Compose host is looked up like the other views. Its content is not set here.
      ComposeView createWorkspaceDialog = ViewBindings.findChildViewById(rootView, id);
      if (createWorkspaceDialog == null) {
        break missingId;
      }

      id = R.id.create_workspace_dialog_container;
      ConstraintLayout createWorkspaceDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (createWorkspaceDialogContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_item_barrier;
      // The Barrier is a constraint helper, but bind still requires it: a layout without
      // edit_item_barrier makes bind throw.
      Barrier editItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (editItemBarrier == null) {
        break missingId;
      }

      id = R.id.edit_social_sets;
      LinearLayout editSocialSets = ViewBindings.findChildViewById(rootView, id);
      if (editSocialSets == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      MaterialTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      AppCompatImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.social_sets_info_content;
      MaterialButton socialSetsInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (socialSetsInfoContent == null) {
        break missingId;
      }

      id = R.id.workspace_header;
      // The header is first looked up as a plain View, because its type is decided by the nested
      // binding below.
      View workspaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (workspaceHeader == null) {
        break missingId;
      }
      // WorkspaceHeaderBinding.bind runs only after the null check, so it always receives a
      // non-null header root. Any required view it cannot find makes it fail in turn.
      WorkspaceHeaderBinding binding_workspaceHeader = WorkspaceHeaderBinding.bind(workspaceHeader);

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every lookup has succeeded.
      return new FragmentAccountSelectionContentBinding((ConstraintLayout) rootView, accountList,
          accountsContainer, addAccountList, arrowBack, closeSheet, createWorkspaceDialog,
          createWorkspaceDialogContainer, divider, done, edit, editItemBarrier, editSocialSets,
          footer, header, headerTitle, refresh, socialSetsInfoContent, binding_workspaceHeader);
    }
    // getResourceName gives the package:type/entry name of the missing id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
