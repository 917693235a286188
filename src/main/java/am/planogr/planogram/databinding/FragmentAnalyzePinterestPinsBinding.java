/*
 * Gives typed access to the eight child views of fragment_analyze_pinterest_pins under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which finds each child by id in
 * a fixed order, reports the first one missing, and passes the rest to the private constructor.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.analyze.AnalyzeFilterTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAnalyzePinterestPinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView empty;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final MaterialTextView pinCount;

  @NonNull
  public final MaterialTextView pinCountLabel;

  @NonNull
  public final MaterialTextView sortByLabel;

  @NonNull
  public final AnalyzeFilterTextView sortByValue;

  /**
   * timeFrames and timeframe below differ only in letter case and type; they are separate views
   * bound from separate ids, time_frames and timeframe.
   */
  @NonNull
  public final TabLayout timeFrames;

  @NonNull
  public final MaterialTextView timeframe;

  /**
   * Called only from bind once all eight lookups have succeeded. Several parameters are
   * MaterialTextView, so keep the order matched to that call, since a swap compiles and binds the
   * wrong view.
   */
  private FragmentAnalyzePinterestPinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView empty, @NonNull RecyclerView grid,
      @NonNull MaterialTextView pinCount, @NonNull MaterialTextView pinCountLabel,
      @NonNull MaterialTextView sortByLabel, @NonNull AnalyzeFilterTextView sortByValue,
      @NonNull TabLayout timeFrames, @NonNull MaterialTextView timeframe) {
    this.rootView = rootView;
    this.empty = empty;
    this.grid = grid;
    this.pinCount = pinCount;
    this.pinCountLabel = pinCountLabel;
    this.sortByLabel = sortByLabel;
    this.sortByValue = sortByValue;
    this.timeFrames = timeFrames;
    this.timeframe = timeframe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyzePinterestPinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzePinterestPinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching stays false so the ConstraintLayout
    // root, not the parent, comes back from the inflater.
    View root = inflater.inflate(R.layout.fragment_analyze_pinterest_pins, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzePinterestPinsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // A break anywhere in this block skips the return and reaches the error path, so the id
    // reported is the first one missing in the order written, and later ids are not searched.
    missingId: {
      id = R.id.empty;
      MaterialTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.grid;
      // Typed as RecyclerView, so the view with id grid must be a RecyclerView or a subclass;
      // otherwise the assignment throws ClassCastException instead of reaching the missing-id
      // path.
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.pin_count;
      MaterialTextView pinCount = ViewBindings.findChildViewById(rootView, id);
      if (pinCount == null) {
        break missingId;
      }

      id = R.id.pin_count_label;
      MaterialTextView pinCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinCountLabel == null) {
        break missingId;
      }

      id = R.id.sort_by_label;
      MaterialTextView sortByLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByLabel == null) {
        break missingId;
      }

      id = R.id.sort_by_value;
      AnalyzeFilterTextView sortByValue = ViewBindings.findChildViewById(rootView, id);
      if (sortByValue == null) {
        break missingId;
      }

      id = R.id.time_frames;
      TabLayout timeFrames = ViewBindings.findChildViewById(rootView, id);
      if (timeFrames == null) {
        break missingId;
      }

      id = R.id.timeframe;
      MaterialTextView timeframe = ViewBindings.findChildViewById(rootView, id);
      if (timeframe == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new FragmentAnalyzePinterestPinsBinding((ConstraintLayout) rootView, empty, grid,
          pinCount, pinCountLabel, sortByLabel, sortByValue, timeFrames, timeframe);
    }
    // getResourceName gives the package:type/entry name of the first missing id, for example the
    // name of R.id.empty when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
