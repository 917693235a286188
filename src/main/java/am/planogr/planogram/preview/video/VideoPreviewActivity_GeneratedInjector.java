/*
 * Declares the single method that injects dependencies into a VideoPreviewActivity.
 */
package am.planogr.planogram.preview.video;

public interface VideoPreviewActivity_GeneratedInjector {
  void injectVideoPreviewActivity(VideoPreviewActivity videoPreviewActivity);
}
