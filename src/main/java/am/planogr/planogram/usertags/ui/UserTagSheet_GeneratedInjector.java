/*
 * Declares the single method that injects members into a UserTagSheet instance.
 */
package am.planogr.planogram.usertags.ui;

public interface UserTagSheet_GeneratedInjector {
  void injectUserTagSheet(UserTagSheet userTagSheet);
}
