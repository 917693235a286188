/*
 * Declares the entry point through which Dagger fills in a HashtagGroupSheet's injected members.
 */
package am.planogr.planogram.hashtags.ui;

public interface HashtagGroupSheet_GeneratedInjector {
  void injectHashtagGroupSheet(HashtagGroupSheet hashtagGroupSheet);
}
