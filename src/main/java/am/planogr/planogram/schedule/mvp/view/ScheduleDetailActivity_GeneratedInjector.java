/*
 * Declares the injection entry point that fills a ScheduleDetailActivity's injected fields.
 */
package am.planogr.planogram.schedule.mvp.view;

public interface ScheduleDetailActivity_GeneratedInjector {
  void injectScheduleDetailActivity(ScheduleDetailActivity scheduleDetailActivity);
}
