/*
 * Declares a single method that takes an AutoPostExperimentActivity so its members can be
 * injected.
 */
package am.planogr.planogram.schedule.experiment;

public interface AutoPostExperimentActivity_GeneratedInjector {
  void injectAutoPostExperimentActivity(AutoPostExperimentActivity autoPostExperimentActivity);
}
