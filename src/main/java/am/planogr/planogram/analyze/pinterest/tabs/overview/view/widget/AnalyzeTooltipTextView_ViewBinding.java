/*
 * Binds the three child views of an AnalyzeTooltipTextView into its title, subtitle and tooltip
 * fields, and clears them again. The constructor looks each view up by id under the source view,
 * and unbind may run only once, after which the widget no longer holds those views.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import coil.base.R;

public final class AnalyzeTooltipTextView_ViewBinding implements Unbinder {
  private AnalyzeTooltipTextView target;

  /**
   * The widget is passed as its own source, so the lookups search the widget's own view tree.
   */
  public AnalyzeTooltipTextView_ViewBinding(AnalyzeTooltipTextView target) {
    this(target, target);
  }

  public AnalyzeTooltipTextView_ViewBinding(AnalyzeTooltipTextView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.subtitle, "field 'subtitle'", AppCompatTextView.class);
    target.tooltip = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.tooltip, "field 'tooltip'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AnalyzeTooltipTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.tooltip = null;
  }
}
