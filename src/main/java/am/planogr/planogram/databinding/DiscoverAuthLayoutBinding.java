/*
 * Binds the discover_auth_layout layout, a ConstraintLayout, to its card, texts, buttons,
 * ConstraintLayout helpers and a nested binding for an included item. bind checks twelve IDs in
 * order and throws on the first missing one; the divider lookup is allowed to fail, so its field
 * is Nullable. The personal_to_business child is not stored as a view but wrapped by
 * PersonalToBusinessItemBinding.bind, so callers reach its contents through that nested binding.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DiscoverAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView currentAccountType;

  /**
   * Null when the layout has no view with ID divider; every other field is non-null once bind
   * returns, so this is the only one callers must check.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final MaterialTextView header;

  /**
   * A ConstraintLayout Barrier, a helper used in positioning other views; it is looked up and
   * required like any visible view.
   */
  @NonNull
  public final Barrier headerCopyBarrier;

  @NonNull
  public final MaterialTextView info;

  @NonNull
  public final MaterialTextView infoHeader;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final MaterialButton link;

  /**
   * Holds the nested binding built from the personal_to_business view rather than the view itself.
   */
  @NonNull
  public final PersonalToBusinessItemBinding personalToBusiness;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references; which
   * views those are is set in the layout, not here.
   */
  @NonNull
  public final Group videoAndDivider;

  @NonNull
  public final MaterialButton videoInfoSwitch;

  @NonNull
  public final MaterialButton whyFb;

  private DiscoverAuthLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialTextView currentAccountType,
      @Nullable View divider, @NonNull MaterialTextView header, @NonNull Barrier headerCopyBarrier,
      @NonNull MaterialTextView info, @NonNull MaterialTextView infoHeader,
      @NonNull MaterialButton learnMore, @NonNull MaterialButton link,
      @NonNull PersonalToBusinessItemBinding personalToBusiness, @NonNull Group videoAndDivider,
      @NonNull MaterialButton videoInfoSwitch, @NonNull MaterialButton whyFb) {
    this.rootView = rootView;
    this.card = card;
    this.currentAccountType = currentAccountType;
    this.divider = divider;
    this.header = header;
    this.headerCopyBarrier = headerCopyBarrier;
    this.info = info;
    this.infoHeader = infoHeader;
    this.learnMore = learnMore;
    this.link = link;
    this.personalToBusiness = personalToBusiness;
    this.videoAndDivider = videoAndDivider;
    this.videoInfoSwitch = videoInfoSwitch;
    this.whyFb = whyFb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; a true attachToParent then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverAuthLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each required lookup, so a break reports the earliest failure in this
    // order.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.current_account_type;
      MaterialTextView currentAccountType = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountType == null) {
        break missingId;
      }

      // The divider is optional and may be absent.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // The divider lookup above does not assign id and has no break, so a missing divider never
      // reaches the error; header is the next required view.
      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_copy_barrier;
      Barrier headerCopyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerCopyBarrier == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_header;
      MaterialTextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.learn_more;
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.link;
      MaterialButton link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.personal_to_business;
      // Looked up as a plain View because only the included layout's root is needed here; it is
      // bound on the next line.
      View personalToBusiness = ViewBindings.findChildViewById(rootView, id);
      if (personalToBusiness == null) {
        break missingId;
      }
      PersonalToBusinessItemBinding binding_personalToBusiness = PersonalToBusinessItemBinding.bind(personalToBusiness);

      id = R.id.video_and_divider;
      Group videoAndDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoAndDivider == null) {
        break missingId;
      }

      id = R.id.video_info_switch;
      MaterialButton videoInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoSwitch == null) {
        break missingId;
      }

      id = R.id.why_fb;
      MaterialButton whyFb = ViewBindings.findChildViewById(rootView, id);
      if (whyFb == null) {
        break missingId;
      }

      // divider may be null here; every other argument passed its check.
      return new DiscoverAuthLayoutBinding((ConstraintLayout) rootView, card, currentAccountType,
          divider, header, headerCopyBarrier, info, infoHeader, learnMore, link,
          binding_personalToBusiness, videoAndDivider, videoInfoSwitch, whyFb);
    }
    // Resolves id to its resource name for the message; e.g. a missing why_fb is reported by that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
