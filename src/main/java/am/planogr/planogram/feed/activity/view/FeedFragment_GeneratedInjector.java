/*
 * Declares the single hook that injects a FeedFragment's members.
 */
package am.planogr.planogram.feed.activity.view;

public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
