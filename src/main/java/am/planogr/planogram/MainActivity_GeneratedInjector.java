/*
 * Interface with one method that takes a MainActivity and returns nothing.
 */
package am.planogr.planogram;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
