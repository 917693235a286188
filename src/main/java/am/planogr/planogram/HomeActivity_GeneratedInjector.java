/*
 * Interface with one method that takes a HomeActivity and returns nothing.
 */
package am.planogr.planogram;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
