/*
 * Gives typed access to the banner image and three text views of the more-features tutorial
 * layout, under a ConstraintLayout root returned by getRoot. inflate builds the layout and passes
 * its root to bind, which resolves banner, learn_at_text, main_text and title in that order. The
 * first missing view stops the lookup, and its resource name goes into a NullPointerException.
 * Only when all four exist is the binding constructed.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentTutorialMoreFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final MaterialTextView learnAtText;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final MaterialTextView title;

  private FragmentTutorialMoreFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView banner, @NonNull MaterialTextView learnAtText,
      @NonNull MaterialTextView mainText, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.learnAtText = learnAtText;
    this.mainText = mainText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result. Attaching is done separately and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial_more_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialMoreFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception.
    int id;
    // Labelled block: a break leaves id set to the view that was not found, while a full pass
    // returns from inside.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.learn_at_text;
      MaterialTextView learnAtText = ViewBindings.findChildViewById(rootView, id);
      if (learnAtText == null) {
        break missingId;
      }

      id = R.id.main_text;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.title;
      // Any view with this id below the root satisfies the lookup. The first match in child order
      // is taken.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentTutorialMoreFeaturesBinding((ConstraintLayout) rootView, banner,
          learnAtText, mainText, title);
    }
    // Example: with banner present but learn_at_text absent, id is R.id.learn_at_text here, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
