/*
 * Declares the injection entry point that fills an EducationForIgProfActivity's injected fields.
 */
package am.planogr.planogram.schedule.mvp.view;

public interface EducationForIgProfActivity_GeneratedInjector {
  void injectEducationForIgProfActivity(EducationForIgProfActivity educationForIgProfActivity);
}
