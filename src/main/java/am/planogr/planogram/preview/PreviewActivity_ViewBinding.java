/*
 * Binds the content layout, spinner, title, swap button and the image and video previews of a
 * PreviewActivity, and sends clicks on the swap button to onSwapButtonClicked. The swap button is
 * also kept in a private field so unbind can remove its listener after clearing the activity's
 * fields. The base toolbar binding is handled first on construction and last on unbind.
 */
package am.planogr.planogram.preview;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PreviewActivity target;

  /**
   * Retained only so unbind can detach the swap button's listener.
   */
  private View view7f0a0102;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    // spinner and previewImage use com.talsalio.android.R IDs, while the rest use the imported R.
    // IDs from both classes must resolve to views under source.
    target.spinner = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.progress_spinner, "field 'spinner'", ProgressBar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.schedule_title_text, "field 'titleText'", TextView.class);
    // Found untyped first so one instance serves both the typed field and the listener.
    View view = Utils.findRequiredView(source, R.id.button_swap, "field 'swapButton' and method 'onSwapButtonClicked'");
    target.swapButton = Utils.castView(view, R.id.button_swap, "field 'swapButton'", Button.class);
    view7f0a0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no argument.
        target.onSwapButtonClicked();
      }
    });
    target.previewImage = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.image_preview, "field 'previewImage'", ImageView.class);
    target.previewVideo = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'previewVideo'", VideoView.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.spinner = null;
    target.titleText = null;
    target.swapButton = null;
    target.previewImage = null;
    target.previewVideo = null;

    // Detaching the listener drops the reference the anonymous listener holds to the activity.
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;

    super.unbind();
  }
}
